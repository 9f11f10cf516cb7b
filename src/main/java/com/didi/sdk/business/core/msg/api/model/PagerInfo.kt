package com.didi.sdk.business.core.msg.api.model

/** The message centre's pages. */
class PagerInfo {

    /** One tab of the message centre. */
    class Tab
}
