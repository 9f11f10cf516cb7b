/*
 * Delivers a dispatch push through PushTransport while MainActivity is shown. It then advances the
 * main looper's clock to check two things: the notice closes after the longer of its button
 * countdowns, and the envelope fragment goes away on a click. The second test calls
 * DispatchDialogUtils directly. It checks how showTime is derived from the countdowns, which
 * default button an empty list gets, and that a dialog with no title or envelope data adds no
 * fragment.
 */
package com.didi.sdk.business.core.dispatch;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo;
import com.didi.sdk.business.api.push.DmcPushTest;
import com.didi.sdk.business.core.dispatch.component.DispatchPopFragment;
import com.didi.sdk.business.core.dispatch.hundredeightfyofl.DispatchDialogUtils;
import com.didichuxing.push.PushTransport;
import com.peltelin.driver.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

/** Dispatch pushes over the home page, through the listener that the app registers with push. */
@RunWith(RobolectricTestRunner.class)
public class DispatchPushTest {

    /**
     * Each test gets a fully set-up MainActivity, whose support fragment manager receives the
     * dialog and envelope fragments.
     */
    private final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void aDispatchPushShowsItsDialogUntilTheLongerCountdownAndItsEnvelope() {
        // hookInfo is escaped twice because it travels as a string value inside the push JSON; its
        // two buttons count down 3 and 5 seconds.
        String hookInfo = "{\\\"dialogInfo\\\": {\\\"title\\\": \\\"New order\\\", \\\"button\\\": "
                + "[{\\\"btnCountDown\\\": 3}, {\\\"btnCountDown\\\": 5}]}}";
        PushTransport.getInstance().deliver(DispatchPushListener.MSG_TYPE_DISPATCH, DmcPushTest.dmcPush(
                "{\"hookInfo\": \"" + hookInfo + "\", \"popInfo\": {\"url\": \"https://envelope.example/\"}}"));
        // Running the posted work adds the dialog and envelope fragments before they are looked
        // up.
        shadowOf(getMainLooper()).idle();

        Dialog notice = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("DialogManager")).requireDialog();
        Fragment envelope = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DispatchPopFragment).findFirst().get();
        // At 4 seconds only the 3-second countdown has ended, so the notice must still show; one
        // more second reaches 5 and it must be closed.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(notice.isShowing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(notice.isShowing());
        ((ViewGroup) envelope.requireView()).getChildAt(1).performClick();
        // Lets the removal started by the click on the envelope's second child complete before
        // isAdded is checked.
        shadowOf(getMainLooper()).idle();
        assertFalse(envelope.isAdded());
    }

    /**
     * Builds a DialogInfo with the given showTime and one button per countdown, shows it, and
     * returns the same object so the test can read what showCommonDialog changed.
     */
    private DialogInfo dialog(int showTime, int... countDowns) {
        DialogInfo info = new DialogInfo();
        info.title = "t";
        info.showTime = showTime;
        info.button = new ArrayList<>();
        for (int countDown : countDowns) {
            DialogButtonInfo button = new DialogButtonInfo();
            button.btnCountDown = countDown;
            info.button.add(button);
        }
        DispatchDialogUtils.INSTANCE.showCommonDialog(home, info);
        return info;
    }

    @Test
    public void theShowTimeFollowsTheButtonsCountdownsAndNoTitleOrEnvelopeShowsNothing() {
        // Countdowns are seconds and showTime milliseconds: the longest countdown 5 turns 1000
        // into 5000, while 3000 with a 2-second button stays 3000.
        assertEquals(5000, dialog(1000, 3, 5).showTime);
        assertEquals(3000, dialog(3000, 2).showTime);
        // With no buttons, showTime stays 0 and a single highlighted default button of type 2 is
        // added, with the label asserted below.
        DialogInfo none = dialog(0);
        assertEquals(0, none.showTime);
        assertEquals(1, none.button.size());
        assertEquals("知道了", none.button.get(0).text);
        assertTrue(none.button.get(0).is_highlight);
        assertEquals(2, none.button.get(0).type);

        shadowOf(getMainLooper()).idle();
        // The fragment count before the two empty calls: a DialogInfo without a title and a null
        // envelope must add nothing.
        int shown = home.getSupportFragmentManager().getFragments().size();
        DispatchDialogUtils.INSTANCE.showCommonDialog(home, new DialogInfo());
        DispatchDialogUtils.INSTANCE.showEnvelopeDialog(home.getSupportFragmentManager(), home, null);
        shadowOf(getMainLooper()).idle();
        assertEquals(shown, home.getSupportFragmentManager().getFragments().size());
    }
}
