package com.didi.nav.driving.glidewrapper

import com.didi.nav.driving.glidewrapper.exception.GlideWrapperException

/**
 * Either callback may get a null resource, exception or model; returning true marks the event as
 * consumed.
 */
interface RequestWrapperListener<R> {
    /**
     * 资源加载成功回调
     *
     * @param resource        请求返回结果
     * @param model           请求资源描述符
     * @param isFirstResource 是否为首个资源
     * @return 是否消费本次事件
     */
    fun onResourceReady(resource: R?, model: Any?, isFirstResource: Boolean): Boolean

    /**
     * 资源加载失败回调
     *
     * @param e               加载异常
     * @param model           请求资源描述符
     * @param isFirstResource 是否为首个资源
     * @return 是否消费本次事件
     */
    fun onLoadFailed(e: GlideWrapperException?, model: Any?, isFirstResource: Boolean): Boolean
}
