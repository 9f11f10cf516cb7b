/*
 * Marker interface whose implementers can flow through an IPublishSubject.
 */
package com.kf.universal.pay.onecar.manager

interface IManagerIntent
