package com.didi.sdk.business.api.host

/** The host's receiver hook. */
interface IReceiver
