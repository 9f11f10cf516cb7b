/*
 * Hands one value back to the platform, such as the files a chooser picked.
 */
package com.didi.onehybrid.api.wrapper

interface IValueCallback<T> : IWrapper {
    fun onReceiveValue(value: T)
}
