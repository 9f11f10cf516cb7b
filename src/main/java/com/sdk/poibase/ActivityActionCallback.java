/*
 * Callback that receives a String request code, the activity and an int action code.
 */
package com.sdk.poibase;

import android.app.Activity;

public interface ActivityActionCallback {

    void onActionTriggered(String requestCode, Activity activity, int action);

}
