/*
 * Runs the app through Robolectric as a plain program. main hands the class to JUnit and turns its
 * result into an exit code. The single test opens the launcher twice, and each time follow walks
 * the chain of activities the app starts. follow prints each screen's visible view tree through
 * print, agrees or signs in where the screen asks, then builds the activity the app started next,
 * resolving its class through activityClass. Both starts run in one test, so the second sees
 * whatever the first left behind; the Robolectric log is printed last.
 */
package com.peltelin.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.launcher.LauncherActivity;
import com.peltelin.driver.other.privacy.PrivacyProtocolManager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Not a test: the README's start command. Boots the app in Robolectric as the launcher does on a
 * fresh install, follows the activities it opens (agreeing to the privacy policy and signing in on
 * the way), starts it once more, and prints what each screen shows and what the app logged.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        // The exit status is 0 only when every test in the class passed, so a shell script can
        // check the run.
        System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    @Config(application = HHDriverApplication.class)
    public void start() {
        System.out.println("== first start");
        follow(Robolectric.buildActivity(LauncherActivity.class).setup().get());
        System.out.println("== second start (the start's route check, then the launcher)");
        // Called by hand before the second launcher, matching the printed label: the route check
        // comes first, then the launcher.
        PrivacyProtocolManager.INSTANCE.observeLoginState();
        follow(Robolectric.buildActivity(LauncherActivity.class).setup().get());
        System.out.println("== log");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("LifecycleMonitor") || item.tag.equals("OverlayConfig")) {
                continue; // Robolectric's own lines
            }
            System.out.println("  " + item.tag + ": " + item.msg);
        }
    }

    /** Prints each screen that the app opens from this one on; agrees and signs in where asked. */
    private static void follow(Activity activity) {
        // At most eight screens are followed, so two activities that keep opening each other
        // cannot loop forever; a null activity ends the walk early.
        for (int i = 0; i < 8 && activity != null; i++) {
            System.out.println("== screen: " + activity.getClass().getName());
            View page = activity.getWindow().getDecorView();
            print(page, "  ");
            // The privacy screen is checked first: a screen with the agree button is agreed to and
            // is never signed in on.
            if (activity.findViewById(R.id.privacy_agree) != null) {
                System.out.println("  -> agree");
                activity.findViewById(R.id.privacy_agree).performClick();
            } else if (page.findViewWithTag("login") != null) {
                System.out.println("  -> sign in as 13800000000 with code 1234");
                ((TextView) page.findViewWithTag("phone")).setText("13800000000");
                ((TextView) page.findViewWithTag("code")).setText("1234");
                page.findViewWithTag("login").performClick();
                // Runs the main looper's queued work, so what the sign-in click posted has run
                // before the next started activity is read.
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Each call removes one recorded intent, so only the first activity started from a
            // screen is followed.
            Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
            // An intent without a component ends the walk, since there is no class to build.
            activity = next == null || next.getComponent() == null ? null
                    : (Activity) Robolectric.buildActivity(activityClass(next), next).setup().get();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The intent carries the class only as a name; an unknown name becomes an
            // IllegalStateException that fails the run.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are skipped with their whole subtree, so the output shows only
        // what the screen displays.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only views with a positive id get " #name"; views without an id print their class alone.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        // An empty text view that has a hint prints the hint in parentheses, for example "
        // (Phone)"; any other text view prints its text in quotes.
        String text = !(view instanceof TextView) ? ""
                : ((TextView) view).length() == 0 && ((TextView) view).getHint() != null ? " (" + ((TextView) view).getHint() + ")"
                : " \"" + ((TextView) view).getText() + "\"";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        // Each level of children is printed two spaces deeper, so the indent mirrors the nesting.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
