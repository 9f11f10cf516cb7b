/*
 * Another name for DriverInfoService, so both names reach the same singleton.
 */
package com.didi.sdk.business.api

typealias DriverInfoServiceManager = DriverInfoService
