/*
 * Carries the message-center settings as nullable read-only properties, filled by a fluent Builder
 * or by the companion build function, which runs the caller's block on a fresh Builder and then
 * builds; any setter not called leaves its property null.
 */
package com.didi.sdk.business.core.msg.api.config

class MsgCenterConfig(
    val isNewVersion: Boolean?,
    val businessFunction: IBusinessFunction?,
    val msgData: IMsgData?,
    val cardFactory: ICardFactory?,
    val tracker: MsgTracker.ITrackerDelegate?
) {
    class Builder {
        private var mIsNewVersion: Boolean? = null
        private var mBusinessFunction: IBusinessFunction? = null
        private var mMsgData: IMsgData? = null
        private var mCardFactory: ICardFactory? = null
        private var mTracker: MsgTracker.ITrackerDelegate? = null

        /**
         * Setters take non-null arguments, so a property stays null only if its setter is never
         * called; calling a setter twice keeps the last value.
         */
        fun isNewVersion(isNewVersion: Boolean): Builder {
            this.mIsNewVersion = isNewVersion
            return this
        }

        fun businessFunction(businessFunction: IBusinessFunction): Builder {
            this.mBusinessFunction = businessFunction
            return this
        }

        fun msgData(msgData: IMsgData): Builder {
            this.mMsgData = msgData
            return this
        }

        fun cardFactory(cardFactory: ICardFactory): Builder {
            this.mCardFactory = cardFactory
            return this
        }

        fun tracker(tracker: MsgTracker.ITrackerDelegate): Builder {
            this.mTracker = tracker
            return this
        }

        fun build(): MsgCenterConfig {
            return MsgCenterConfig(
                mIsNewVersion,
                mBusinessFunction,
                mMsgData,
                mCardFactory,
                mTracker
            )
        }
    }

    companion object {

        inline fun build(block: Builder.() -> Unit): MsgCenterConfig =
            Builder().run {
                block()
                // Called after the block so all of its setter calls are captured; inside run this
                // resolves to Builder.build rather than the companion function.
                build()
            }
    }
}
