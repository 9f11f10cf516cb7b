/*
 * Lets the host app supply the HTTP layer: only request must be implemented, while both download
 * overloads are deprecated defaults that never touch the network.
 */
package com.didi.casper.core.network.protocol

import com.didi.casper.core.network.CARequest
import com.didi.casper.core.network.CAResponse

/**
 * 下载的请求和响应封装
 * 业务方接管
 */
interface CACasperHttpHandlerProtocol {
    /**
     * 下载
     *
     * @param req CARequest
     * @return Result<CAResponse>
     */
    suspend fun request(req: CARequest): Result<CAResponse>

    /**
     * Returns success with an empty CAResponse, so callers still using it receive no downloaded
     * data.
     */
    @Deprecated(message = "这个方法已经废弃，不需要业务实现", replaceWith = ReplaceWith("Result.success(CAResponse())", "com.didi.casper.core.network.CAResponse"))
    suspend fun download(url: String): Result<CAResponse> = Result.success(CAResponse())

    @Deprecated(message = "这个方法已经废弃，不需要业务实现", replaceWith = ReplaceWith("Result.success(CAResponse())", "com.didi.casper.core.network.CAResponse"))
    suspend fun download(req: CARequest): Result<CAResponse> = Result.success(CAResponse())
}
