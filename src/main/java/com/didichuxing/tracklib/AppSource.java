/*
 * Lists the possible app sources; exactly one constant is declared.
 */
package com.didichuxing.tracklib;

/**
 * The app that the tracked driver works in.
 */
public enum AppSource {
    DIDI_HITCHHIKING
}
