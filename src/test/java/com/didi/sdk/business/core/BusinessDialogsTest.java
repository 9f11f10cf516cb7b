/*
 * Robolectric tests of the business dialogs as shown by the dialog manager over a live main
 * activity, checking their layout and the grab-fail dialog's countdown. Each test builds a
 * one-button DialogInfo, passes the dialog to the manager, drains the main looper and inspects the
 * framework dialog. The intercept dialog also gets a callback that adds a caller's view during
 * page init, and mode refresh error codes are mapped to their messages.
 */
package com.didi.sdk.business.core;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.didi.sdk.business.api.DialogManager;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo;
import com.didi.sdk.business.core.hotmap.widgets.BlockNavDialog;
import com.didi.sdk.business.core.modesettings.api.model.ModeRefreshError;
import com.didi.sdk.business.core.modesettings.dest.dialog.InterceptDialogWithCheckBox;
import com.didi.sdk.business.core.orderselector.view.widgets.ordergrabfail.OrderGrabFailDialog;
import com.didi.sdk.business.view.R;
import com.peltelin.driver.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** The business dialogs, shown through the dialog service over the app's current page. */
@RunWith(RobolectricTestRunner.class)
public class BusinessDialogsTest {

    /**
     * The activity is built with each test instance so the dialog manager has a current page to
     * show over.
     */
    private final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final float dp = home.getResources().getDisplayMetrics().density;

    /**
     * Every dialog gets the same title, content and a single "OK" button; only the button type
     * varies.
     */
    private static DialogInfo info(int buttonType) {
        DialogInfo info = new DialogInfo();
        info.title = "Order taken";
        info.content = "Too late";
        DialogButtonInfo button = new DialogButtonInfo();
        button.text = "OK";
        button.type = buttonType;
        info.button = List.of(button);
        return info;
    }

    private Dialog show(DialogFragment dialog) {
        DialogManager.getInstance().showDialog(dialog);
        // Showing goes through the main looper, so it is drained before the dialog is read.
        shadowOf(getMainLooper()).idle();
        return dialog.requireDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void grabFailDialogCentresItsTitleCountsDownOnItsButtonAndClosesAfterSixSeconds() {
        Dialog dialog = show(new OrderGrabFailDialog(info(2)));
        // The button shows its label, a line break, then the countdown, which starts at 6 seconds.
        assertEquals("OK\n6秒后自动关闭", text(dialog, R.id.first_button));
        // The button is 60 dp high, so at a density of 1.5 that is 90 px.
        assertEquals(Math.round(60 * dp), dialog.findViewById(R.id.first_button).getLayoutParams().height);
        assertEquals(Gravity.CENTER_HORIZONTAL, ((TextView) dialog.findViewById(R.id.title)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // After 5 seconds the countdown reads 1 and the dialog is still open.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("OK\n1秒后自动关闭", text(dialog, R.id.first_button));
        assertTrue(dialog.isShowing());
        // The sixth second ends the countdown and dismisses the dialog.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void blockNavAndInterceptDialogsShapeTheirViewsAndTheInterceptOneTakesTheCallersCheckBox() {
        Dialog block = show(new BlockNavDialog(info(1)));
        // The title is 18 sp, so its pixel size is 18 times the scaled density.
        assertEquals(18 * home.getResources().getDisplayMetrics().scaledDensity,
                ((TextView) block.findViewById(R.id.title)).getTextSize(), 0.01);
        // The main icon is a 150 dp square.
        assertEquals(Math.round(150 * dp), block.findViewById(R.id.main_icon).getLayoutParams().width);
        assertEquals(Math.round(150 * dp), block.findViewById(R.id.main_icon).getLayoutParams().height);

        InterceptDialogWithCheckBox intercept = new InterceptDialogWithCheckBox(info(1));
        // The callback adds a CheckBox to the fragment's root view during page init.
        intercept.setOnInterceptPageInitCallBack(d -> ((ViewGroup) d.requireView()).addView(new CheckBox(home)));
        Dialog dialog = show(intercept);
        // The intercept dialog hides its content text view.
        assertEquals(View.GONE, dialog.findViewById(R.id.content).getVisibility());
        ViewGroup root = (ViewGroup) intercept.requireView();
        // The caller's CheckBox stays the last child of the root.
        assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof CheckBox);
        // The button row has no top margin in this dialog.
        assertEquals(0, ((ViewGroup.MarginLayoutParams) dialog.findViewById(R.id.ll_buttons).getLayoutParams()).topMargin);
        assertEquals("未获取到定位信息", ModeRefreshError.Companion.convertToMsg(ModeRefreshError.NO_LOCATION));
        // An unknown code such as 9 falls back to the generic "other error" message.
        assertEquals("其他异常", ModeRefreshError.Companion.convertToMsg(9));
    }
}
