/*
 * A FragmentActivity base that also offers a static lookup of the top activity, answered by
 * ContextProviderService.
 */
package com.didi.sdk.business.view;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ContextProviderService;

public class BaseRawActivity extends FragmentActivity {

    /** The app's top activity, or null when none is left. */
    public static Activity hundredeightktjslwpru() {
        return ContextProviderService.getInstance().getCurrentActivity();
    }
}
