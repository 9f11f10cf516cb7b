package com.didi.sdk.business.core.msg.api.model

/** The new number of unread messages that a card reports. */
class UnReadMsgCountChangedMsg(val count: Int)
