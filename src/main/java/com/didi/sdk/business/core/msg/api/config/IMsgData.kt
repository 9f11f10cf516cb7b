package com.didi.sdk.business.core.msg.api.config

/** The host's source of the messages the message centre shows. */
interface IMsgData
