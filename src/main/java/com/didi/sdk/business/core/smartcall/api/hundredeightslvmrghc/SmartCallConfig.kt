/*
 * Holds three optional smart-call hooks, and any of them may be null. A config is made either
 * through the constructor or through Builder. Each Builder setter stores one hook and returns the
 * same builder so calls can be chained.
 */
package com.didi.sdk.business.core.smartcall.api.hundredeightslvmrghc

class SmartCallConfig(
    val mUploadCallStatus: IUploadCallStatus?,
    val mCreateSmartCallView: ICreateSmartCallView?,
    val mOpenNotification: IOpenNotification?) {

    companion object {
        /**
         * Runs the block on a new Builder, then builds. For example, build { uploadCallStatus(s) }
         * gives a config with only mUploadCallStatus set.
         */
        fun build(block: Builder.() -> Unit): SmartCallConfig {
            val builder = Builder()
            block(builder)
            return builder.build()
        }
    }

    class Builder {
        private var mUploadCallStatus: IUploadCallStatus? = null

        private var mCreateSmartCallView: ICreateSmartCallView? = null

        private var mOpenNotification: IOpenNotification? = null

        fun uploadCallStatus(callStatus: IUploadCallStatus): Builder {
            this.mUploadCallStatus = callStatus
            return this
        }

        fun createSmartCallView(smartView: ICreateSmartCallView): Builder {
            this.mCreateSmartCallView = smartView
            return this
        }

        fun openNotification(openNotification: IOpenNotification): Builder {
            this.mOpenNotification = openNotification
            return this
        }

        /**
         * Hooks that were never set stay null, and if a setter is called twice, the last value
         * wins.
         */
        fun build(): SmartCallConfig {
            return SmartCallConfig(mUploadCallStatus, mCreateSmartCallView, mOpenNotification)
        }
    }

}
