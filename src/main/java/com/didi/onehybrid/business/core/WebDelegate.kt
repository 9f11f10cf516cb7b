/*
 * Serves here only as a namespace for the listener type that
 * AppRuntimeInfoDelegate.getHostInterceptListener returns.
 */
package com.didi.onehybrid.business.core

import android.content.Context

/**
 * The page-handling hooks a business gives the hybrid container.
 */
interface WebDelegate {

    /** Told when a page leaves for a host outside the allow-list; true when it handled that. */
    interface ThirdHostInterceptListener {
        /**
         * The context may be null.
         */
        fun onThirdHostIntercept(context: Context?, url: String): Boolean
    }
}
