package com.didi.sdk.walknavigationline.model

/**
 * 经纬度点
 */
class DoubleGeo(var lat: Double = 0.0, var lng: Double = 0.0)
