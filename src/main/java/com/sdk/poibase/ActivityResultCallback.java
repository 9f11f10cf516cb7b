/*
 * Callback that delivers an int request code, a result code and the activity.
 */
package com.sdk.poibase;

import android.app.Activity;

public interface ActivityResultCallback {
    void onResultReady(int requestCode, int resultCode, Activity activity);
}
