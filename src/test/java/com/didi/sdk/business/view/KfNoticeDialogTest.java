/*
 * Shows KF notice dialogs through DialogManager using the application as context, then finds the
 * fragment on MainActivity under the tag "DialogManager". The manager must therefore place it over
 * the current activity. The first test checks the title, the content with braces removed and the
 * button colours by highlight. It also checks that the highlighted button's scheme starts an
 * activity and closes the dialog. The second test checks the one-button layout and closing after
 * showTime.
 */
package com.didi.sdk.business.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.didi.sdk.business.api.AppInfoService;
import com.didi.sdk.business.api.DialogManager;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo;
import com.didi.sdk.business.view.dialog.kf.notice.KfNoticeDialogFragment;
import com.peltelin.driver.MainActivity;
import com.peltelin.driver.app.HHDriverApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/** The dialog service as the app sets it up at start: the KF notice over the current activity. */
@RunWith(RobolectricTestRunner.class)
public class KfNoticeDialogTest {

    private MainActivity home;

    /**
     * A fresh MainActivity before each test becomes the activity the dialog is placed over.
     */
    @Before
    public void openHome() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void noticeShowsItsTextAndAButtonOpensItsSchemeAndCloses() {
        DialogInfo info = new DialogInfo();
        info.title = "Order reassigned";
        // Braces mark the highlighted part; the shown text drops them and highlightColor gives
        // their colour.
        info.content = "The passenger {cancelled} the trip";
        info.highlightColor = "#FF0000";
        info.button = Arrays.asList(button("Later", false, null), button("View", true, "driver://orders"));
        KfNoticeDialogFragment notice = show(info);
        Dialog dialog = notice.requireDialog();

        assertTrue(dialog.isShowing());
        assertEquals("Order reassigned", text(dialog, R.id.title).getText().toString());
        assertEquals("The passenger cancelled the trip", text(dialog, R.id.content).getText().toString());
        assertNotNull(notice.getExtraInfoLayout());
        TextView later = text(dialog, R.id.first_button);
        TextView view = text(dialog, R.id.second_button);
        assertEquals("Later", later.getText().toString());
        // A non-highlighted button is grey 0xFF666666, a highlighted one takes the highlight
        // colour from AppInfoService.
        assertEquals(0xFF666666, later.getCurrentTextColor());
        assertEquals(AppInfoService.getInstance().getHighlightColor(), view.getCurrentTextColor());

        view.performClick();
        shadowOf(getMainLooper()).idle();
        // The click is expected to start an activity whose data is the button's scheme, and to
        // dismiss the dialog.
        assertEquals("driver://orders", shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void oneButtonHidesTheSecondAndTheDialogClosesAfterShowTime() {
        DialogInfo info = new DialogInfo();
        info.title = "Offline";
        // showTime is in milliseconds: at 2 s the dialog is still open and by 3 s it has closed.
        info.showTime = 3000;
        info.button = Collections.singletonList(button("OK", false, null));
        Dialog dialog = show(info).requireDialog();

        assertEquals(View.VISIBLE, text(dialog, R.id.first_button).getVisibility());
        assertEquals(View.GONE, text(dialog, R.id.second_button).getVisibility());
        // No content was set, so the content view is gone as well.
        assertEquals(View.GONE, text(dialog, R.id.content).getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(dialog.isShowing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
    }

    /**
     * Idling commits the fragment transaction so findFragmentByTag can see it.
     */
    private KfNoticeDialogFragment show(DialogInfo info) {
        DialogManager.getInstance().showDialog(HHDriverApplication.getInstance(), info);
        shadowOf(getMainLooper()).idle();
        return (KfNoticeDialogFragment) home.getSupportFragmentManager().findFragmentByTag("DialogManager");
    }

    private static DialogButtonInfo button(String text, boolean highlight, String scheme) {
        DialogButtonInfo button = new DialogButtonInfo();
        button.text = text;
        button.is_highlight = highlight;
        button.scheme = scheme;
        return button;
    }

    private static TextView text(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }
}
