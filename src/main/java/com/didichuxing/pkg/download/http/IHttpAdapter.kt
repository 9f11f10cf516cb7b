package com.didichuxing.pkg.download.http

/**
 * The host's HTTP for the package download, which is outside the app (see OfflinePkgMgr).
 */
interface IHttpAdapter
