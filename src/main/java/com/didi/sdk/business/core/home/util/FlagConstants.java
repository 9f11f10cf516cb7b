/*
 * Holds integer flag values, which DriverIntentActions inherits through its extends list.
 */
package com.didi.sdk.business.core.home.util;

/**
 * Flag 常量
 *
 */
public interface FlagConstants {
    int flagOne = 1;
    int flagTwo = 2;
    int flagFour = 4;
    int flagExtended = 1025;
}
