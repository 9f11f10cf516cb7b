package com.didi.sdk.business.core.smartcall.api.hundredeightslvmrghc

/** The host's in-call view of a privacy-number call. */
interface ICallIngInterface
