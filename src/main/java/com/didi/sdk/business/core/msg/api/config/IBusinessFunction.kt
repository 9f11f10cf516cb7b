package com.didi.sdk.business.core.msg.api.config

/** The host's functions that the message centre's pages call. */
interface IBusinessFunction
