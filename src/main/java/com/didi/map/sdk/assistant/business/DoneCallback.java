/*
 * Declares a one-method callback interface whose onDone takes no arguments and returns nothing.
 */
package com.didi.map.sdk.assistant.business;

public interface DoneCallback {

    void onDone();
}
