package com.didi.onehybrid.jsbridge

/**
 * Marks a bridge module's method that pages may call, by the JS name [hundredeightslvmrghc]. The
 * method takes the call's arguments (a JSONObject) and a [hundredeightikjkvmh].
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class hundredeightjgeehgzh(val hundredeightslvmrghc: String)
