/*
 * A Robolectric test that a plain toast shows its text centred with the icon hidden, while an info
 * toast shows the icon.
 */
package com.didi.sdk.business.api;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.didi.sdk.business.view.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Toasts in the KF style that the app's start sets through ToastInitHelper. */
@RunWith(RobolectricTestRunner.class)
public class ToastServiceTest {

    @Test
    public void toastsShowTheirTextInTheKfStyleAndInfoToastsTheirMark() {
        ToastService.getInstance().showToast("Order accepted");
        // Showing is posted to the main looper, so it is drained before the latest toast is read.
        shadowOf(getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("Order accepted", ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString());
        assertEquals(Gravity.CENTER, toast.getGravity());
        assertEquals(View.GONE, toast.getView().findViewById(R.id.toast_icon).getVisibility());

        ToastService.getInstance().showInfoToast("You are online");
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, ShadowToast.getLatestToast().getView().findViewById(R.id.toast_icon).getVisibility());
    }
}
