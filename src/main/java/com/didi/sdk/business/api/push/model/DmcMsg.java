/*
 * Pairs a push's integer type with its body. Both are fixed when it is built, so a listener reads
 * the payload already typed.
 */
package com.didi.sdk.business.api.push.model;

/**
 * A DMC push as a DmcDiPushListener gets it: its push type and its body read as the listener's type.
 */
public class DmcMsg<T> {
    public final int msgType;
    public final T data;

    public DmcMsg(int msgType, T data) {
        this.msgType = msgType;
        this.data = data;
    }
}
