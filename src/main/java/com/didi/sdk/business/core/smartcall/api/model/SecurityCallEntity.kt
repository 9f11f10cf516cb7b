package com.didi.sdk.business.core.smartcall.api.model

/** A privacy-number call of an order. */
class SecurityCallEntity(val orderId: String?)
