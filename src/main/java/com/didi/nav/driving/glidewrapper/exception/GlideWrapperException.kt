package com.didi.nav.driving.glidewrapper.exception

/** Why a load failed: the loader's own exception, if it gave one, is the cause. */
class GlideWrapperException(cause: Throwable?) : Exception(cause?.message, cause)
