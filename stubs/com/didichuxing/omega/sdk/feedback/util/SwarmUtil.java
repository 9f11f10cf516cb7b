// Stand-in for the event-tracking SDK's feedback helper (outside code): the Application that the
// tracking SDK was started with.
package com.didichuxing.omega.sdk.feedback.util;

import android.app.Application;

import com.didichuxing.omega.sdk.init.OmegaSDK;

public final class SwarmUtil {
    private SwarmUtil() {
    }

    public static Application getApplication() {
        return (Application) OmegaSDK.getContext();
    }
}
