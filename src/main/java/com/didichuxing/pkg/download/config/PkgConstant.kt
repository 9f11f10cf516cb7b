/*
 * Constants shared by the package download code: the update API path, the update hosts for
 * release, pre-release and debug, cache and temp directory names, local file names, the log name
 * and an interval. The documented error codes are all negative, and the IO and merge failures each
 * also have a string key alongside their numeric code.
 */
package com.didichuxing.pkg.download.config

object PkgConstant {

    const val UPDATE_API_URL = "/pkgs/getUpdates"
    /**
     * These are bare names with no slashes, not full paths.
     */
    const val CACHE_DIR = "pkgdownload"
    const val LOCAL_CONFIG_NAME = "offline_pkg.conf"
    const val LOCAL_ZIP_NAME = "pkgs.zip"
    const val TEMP_CACHE_DIR = "pkgsdownload_temp"

    /**
     * Three host roots, one per environment; nothing in this object chooses between them.
     */
    const val UPDATE_HOST = "https://offline-pkg.example"
    const val UPDATE_HOST_PRE = "https://offline-pkg-pre.example"
    const val UPDATE_HOST_DEBUG = "https://offline-pkg-dev.example"

    const val DEBUG_API_URL = "/debug"

    const val LOG_NAME = "pkgdownload"

    const val INTERVAL = 60

    /**
     * 网络请求失败
     */
    const val HTTP_ERROR_CODE = -29977

    /**
     * 解压失败
     */
    const val ERROR_UNZIP = -9977

    /**
     * 本地异常zip，找不到 zip
     */
    const val ERROR_HIT_ZIP_NO_EXISTS = -39978

    /**
     * 本地 zip 不是最新，路由服务更新命中了新的 zip
     */
    const val ERROR_HIT_ZIP_NO_LATEST = -39977

    /**
     * 合并文件失败
     */
    const val ERROR_MERGE_ZIP_CODE = -49977

    /**
     * local zip IO 异常
     */
    const val ERROR_IO_ZIP_CODE = -19977

    /**
     * local zip IO 异常
     */
    const val ERROR_IO_ZIP = "error_io_zip"

    /**
     * merge zip 失败
     */
    const val ERROR_MERGE_ZIP = "error_merge_zip"

    /**
     * 本地 zip 删除失败
     */
    const val ERROR_DELETE_ZIP = -59977

    /**
     * 解压成功，但是路由服务更新不命中相关包
     */
    const val ERROR_HIT_ZIP = -39979
}
