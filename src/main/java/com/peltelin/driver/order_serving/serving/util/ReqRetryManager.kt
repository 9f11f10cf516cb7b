/*
 * Counts retry attempts for one request against a cap that an Apollo toggle sets and may change at
 * any time. Callers bump the count with retry(), check needRetry() before each new attempt, and
 * reset it with retryFinish().
 */
package com.peltelin.driver.order_serving.serving.util

import com.didi.sdk.business.api.ad
import com.didi.sdk.business.api.ae
import com.didichuxing.apollo.sdk.hundredeightohtgu

/**
 * 1.请求成功后，请调用 retryFinish()。
 * 2.请求发生异常时，先调用 needRetry() 判断是不是满足了重试次数，不满足则调用 retry() 后重试。
 * 3.如果不需要重试了，请调用 retryFinish()。
 */
class ReqRetryManager(apolloName: String, retryTimesApolloKey: String) {

    companion object {
        private const val NO_RETRY_MAX_COUNT = 0
        private const val DEFAULT_RETRY_MAX_COUNT = 5
    }

    private @Volatile var currentRetryCount = 0
    /**
     * Stays 0 until the toggle callback first runs, so needRetry() returns false until then.
     */
    private @Volatile var retryMaxCount = 0

    init {
        // The maximum retry count follows the Apollo toggle; disabled toggle means no retries
        ad.hundredeightslvmrghc().hundredeightslvmrghc(apolloName, object : ae.hundredeightfyofl_2 {
            override fun onToggleChanged(apolloResult: hundredeightohtgu) {
                retryMaxCount = if (apolloResult.hundredeightfyofl()) {
                    apolloResult.hundredeightktabgcbjn()
                            .hundredeightslvmrghc(retryTimesApolloKey, DEFAULT_RETRY_MAX_COUNT)
                } else {
                    NO_RETRY_MAX_COUNT
                }
            }
        })
    }

    fun retry() {
        currentRetryCount ++
    }

    fun needRetry(): Boolean {
        // With the default cap of 5, this turns false once retry() has run five times without a
        // reset.
        return currentRetryCount < retryMaxCount
    }

    fun retryFinish() {
        currentRetryCount = 0
    }

}
