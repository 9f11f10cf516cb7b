/*
 * Writes info and error messages to the Android log under the shared tag from ParamKeys.
 */
package com.didichuxing.afanty.feedback.common;

import android.util.Log;

public class OmegaLog {
    public static void logInfo(String msg) {
        Log.i(ParamKeys.logTag, msg);
    }

    public static void logError(String msg){
        Log.e(ParamKeys.logTag, msg);
    }
}
