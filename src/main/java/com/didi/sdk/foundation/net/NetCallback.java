package com.didi.sdk.foundation.net;

/**
 * A NetRequestCallback to extend.
 */
public abstract class NetCallback<T> implements NetRequestCallback<T> {
}
