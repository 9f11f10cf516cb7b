/*
 * Exercises the loading dialog factory, the colour alpha helpers, the double-click throttle and
 * ClickableMovementMethod inside a Robolectric app started from MainActivity. The dialog and span
 * tests need a fully set-up activity to attach windows and views to. The throttle test depends on
 * real sleeps and on DoubleClickUtil keeping the time of the last click between calls.
 */
package com.didi.sdk.tools;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.didi.sdk.tools.utils.ColorUtil;
import com.didi.sdk.tools.utils.DoubleClickUtil;
import com.didi.sdk.tools.widgets.hundredeightfyofl.DefaultKfLoadingDialogFactory;
import com.didi.sdk.tools.widgets.hundredeightfyofl.KfLoadingDialog;
import com.didi.sdk.tools.widgets.textview.ClickableMovementMethod;
import com.peltelin.driver.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The loading dialog and the small UI tools. */
@RunWith(RobolectricTestRunner.class)
public class SmallToolsTest {

    @Test
    public void loadingDialogDimsThePageOnlyWhenAsked() {
        // setup drives the activity through create, start and resume, so the dialogs have a live
        // window to attach to.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        KfLoadingDialog dim = new DefaultKfLoadingDialogFactory().create(activity, true);
        KfLoadingDialog plain = new DefaultKfLoadingDialogFactory().create(activity, false);
        dim.show();
        plain.show();
        assertTrue(dim.isShowing());
        // Passing true must set FLAG_DIM_BEHIND on the dialog's window, and passing false must
        // leave that bit clear.
        assertTrue((dim.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
        assertEquals(0, plain.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Test
    public void colorUtilPutsTheAlphaIntoTheColour() {
        // Half of 0xFF becomes 0x7F (127.5 truncated), which replaces the old alpha byte and keeps
        // the RGB bits.
        assertEquals(0x7F123456, ColorUtil.getColorWithAlpha(0xFF123456, 0.5f));
        // An int alpha of 300 comes out as 0xFF, so values above 255 end as full opacity.
        assertEquals(0xFF123456, ColorUtil.getColorWithAlphaInt(0x00123456, 300));
    }

    @Test
    public void aSecondClickInsideTheWindowIsThrottledAndOneAfterItIsNot() throws InterruptedException {
        // Sleeping first puts more than the 100 ms window between this call and any earlier click,
        // so the first check is not fast.
        Thread.sleep(120);
        assertFalse(DoubleClickUtil.isFastDoubleClick(100));
        Thread.sleep(10);
        // Only about 10 ms after the previous call, this call falls inside the 100 ms window and
        // is throttled.
        assertTrue(DoubleClickUtil.isFastDoubleClick(100));
        Thread.sleep(120);
        // After a further 120 ms the window has passed again, so this click goes through.
        assertFalse(DoubleClickUtil.isFastDoubleClick(100));
    }

    @Test
    public void aTapOnAClickableSpanClicksIt() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        boolean[] clicked = {false};
        SpannableString text = new SpannableString("open the rules");
        // The span covers the whole text, so a touch at (10, 10) lands on it.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                clicked[0] = true;
            }
        }, 0, text.length(), 0);
        TextView view = new TextView(activity);
        view.setMovementMethod(ClickableMovementMethod.INSTANCE);
        view.setText(text);
        activity.setContentView(view);
        // Idling the main looper lets layout run, which gives the TextView a text layout for the
        // touch position to be mapped onto.
        shadowOf(getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The down event alone must not click, because the click only fires on the matching up
        // event.
        assertFalse(clicked[0]);
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(clicked[0]);
    }
}
