/*
 * Walks the privacy-consent and sign-in flow through the real launcher, login and main activities.
 * It reads PrivacyProtocolManager's launcher setup page after each step. Activities are started as
 * the app starts them: next takes the intent the app recorded and builds its activity, so each
 * call consumes one started intent. Omega log lines show whether analytics were initialised and
 * which user state or events were tracked. Tests under FreshInstallApp begin without consent; the
 * last two begin already agreed.
 */
package com.peltelin.driver.other.privacy;

import static com.peltelin.driver.other.privacy.PrivacyProtocolManager.LocalStorage.LAUNCHER_SETUP_PAGE_BROWSE;
import static com.peltelin.driver.other.privacy.PrivacyProtocolManager.LocalStorage.LAUNCHER_SETUP_PAGE_HOME;
import static com.peltelin.driver.other.privacy.PrivacyProtocolManager.LocalStorage.LAUNCHER_SETUP_PAGE_LOGIN;
import static com.peltelin.driver.other.privacy.PrivacyProtocolManager.LocalStorage.LAUNCHER_SETUP_PAGE_PRIVACY_DIALOG;
import static com.peltelin.driver.app.compat.Android14ExitAppUtilTest.stoppingExit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;

import com.didi.sdk.business.api.DriverInfoService;
import com.didi.unifylogin.api.LoginFacade;
import com.didi.unifylogin.view.LoginActivity;
import com.peltelin.driver.FreshInstallApp;
import com.peltelin.driver.MainActivity;
import com.peltelin.driver.R;
import com.peltelin.driver.app.WebUrls;
import com.peltelin.driver.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest {

    /**
     * One manager instance serves every test, and observeLoginState is called on it to stand for a
     * new app start.
     */
    private static final PrivacyProtocolManager manager = PrivacyProtocolManager.INSTANCE;

    /** Starts the launcher as the system does. */
    private static Activity launch() {
        return Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    /** The page that the app opened last. */
    @SuppressWarnings("unchecked")
    private static Activity next() throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Builds the activity named by the recorded intent and passes that intent along, so the
        // page gets the same extras as a real start.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                .setup().get();
    }

    /**
     * Fills the phone and code fields found by view tag and ticks the agreement box only when
     * asked. It then clicks login and idles the main looper so the result of the sign-in is
     * handled before returning.
     */
    private static void signIn(Activity login, boolean tickAgreement) {
        View page = login.getWindow().getDecorView();
        ((EditText) page.findViewWithTag("phone")).setText("13800000000");
        ((EditText) page.findViewWithTag("code")).setText("1234");
        if (tickAgreement) {
            ((CheckBox) page.findViewWithTag("agree")).setChecked(true);
        }
        page.findViewWithTag("login").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String tag, String text) {
        // Matches on a substring of the message, and only among logs of the given tag.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    @Config(application = FreshInstallApp.class)
    public void aFreshInstallShowsThePolicyAndAgreeingInitsTheAppThenSignInLeadsHome() throws Exception {
        Activity launcher = launch();
        assertEquals(LAUNCHER_SETUP_PAGE_PRIVACY_DIALOG, manager.getLauncherSetupPage());
        WebView policy = launcher.findViewById(R.id.privacy_web_view);
        assertEquals(WebUrls.getPrivacyPolicyUrl(), shadowOf(policy).getLastLoadedUrl());
        // Before agreement, Omega has logged no init.
        assertFalse(logged("Omega", "init"));

        launcher.findViewById(R.id.privacy_agree).performClick();
        // Agreeing initialises Omega and sets its user state to partial authorized.
        assertTrue(logged("Omega", "init") && logged("Omega", "user state OMGUserStatePartialAuthorized"));
        Activity login = next();
        assertTrue(login instanceof LoginActivity && launcher.isFinishing());
        // the law list of initPassport, agreed already
        ArrayList<View> laws = new ArrayList<>();
        login.getWindow().getDecorView().findViewsWithText(laws, "《", View.FIND_VIEWS_WITH_TEXT);
        // Two views contain the 《 mark, one for each law in the list.
        assertEquals(2, laws.size());
        signIn(login, false);
        assertTrue(DriverInfoService.getInstance().isLogin());
        // A successful sign-in starts the launcher again, which then opens the main screen.
        assertTrue(next() instanceof LauncherActivity);
        assertTrue(next() instanceof MainActivity);
    }

    @Test
    @Config(application = FreshInstallApp.class)
    public void thePolicyLinksOpenTheBrowserOrSignInAndOthersLoadInPlace() throws Exception {
        Activity launcher = launch();
        WebView policy = launcher.findViewById(R.id.privacy_web_view);
        WebViewClient client = shadowOf(policy).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(policy, "https://page.example/rules"));
        // An ordinary https link is handled in place: the client takes it over and loads it into
        // the same WebView.
        assertEquals("https://page.example/rules", shadowOf(policy).getLastLoadedUrl());

        client.shouldOverrideUrlLoading(policy, "openbrowse://x?uri=" + Uri.encode("https://page.example/full"));
        Intent browser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // An openbrowse link opens the system browser on its decoded uri parameter.
        assertEquals("https://page.example/full", browser.getDataString());

        client.shouldOverrideUrlLoading(policy, "hhdriver://login");
        assertTrue(next() instanceof LoginActivity);
    }

    @Test
    @Config(application = FreshInstallApp.class)
    public void signingInBeforeConsentMarksItAndRestartsClean() throws Exception {
        launch();
        manager.observeLoginState(); // a second start without choosing
        // Starting again without a choice keeps the privacy dialog.
        assertEquals(LAUNCHER_SETUP_PAGE_PRIVACY_DIALOG, manager.getLauncherSetupPage());
        launch().findViewById(R.id.privacy_login).performClick();
        assertTrue(next() instanceof LoginActivity);
        manager.observeLoginState(); // the choice holds at the next start
        assertEquals(LAUNCHER_SETUP_PAGE_LOGIN, manager.getLauncherSetupPage());
        // Once sign-in has been chosen, the next start uses the login page and the launcher
        // finishes right away.
        assertTrue(launch().isFinishing());
        Activity login = next();
        // Without consent, no Omega user state is tracked.
        assertFalse(logged("Omega", "user state"));

        // A file cached before consent is used to show that the restart clears the cache.
        File cached = new File(login.getCacheDir(), "before-consent");
        assertTrue(cached.createNewFile());
        signIn(login, true);
        assertTrue(HandlePrivacyPermisSpUtil.getInstance().isPrivacyAgreed());
        assertEquals(LAUNCHER_SETUP_PAGE_HOME, manager.getLauncherSetupPage());
        // stoppingExit is given 500 ms of main looper time, in which the process is killed and the
        // cache file removed.
        stoppingExit(() -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(cached.exists());
        // The sign-in and consent survive the restart, so the app is now to be initialised.
        assertTrue(DriverInfoService.getInstance().isLogin() && manager.shouldInitApplication());
    }

    @Test
    public void anAgreedDriverStartsOnBrowseUntilSignedInThenHome() throws Exception {
        // An agreed driver who is not signed in starts on the browse page, which still opens the
        // main screen.
        assertEquals(LAUNCHER_SETUP_PAGE_BROWSE, manager.getLauncherSetupPage());
        launch();
        assertTrue(next() instanceof MainActivity);

        LoginFacade.login(RuntimeEnvironment.getApplication(), "13800000000");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(next() instanceof LauncherActivity);
        assertTrue(next() instanceof MainActivity);
        manager.observeLoginState(); // the next start
        // After sign-in, the next start uses the home page.
        assertEquals(LAUNCHER_SETUP_PAGE_HOME, manager.getLauncherSetupPage());
        launch();
        assertTrue(next() instanceof MainActivity);
    }

    @Test
    public void logoutSetsBrowseAndTheLoggedOutStateAndTracksItsScene() {
        LoginFacade.login(RuntimeEnvironment.getApplication(), "13800000000");
        shadowOf(Looper.getMainLooper()).idle();
        // told starts as true, so the assertion below fails unless the listener was called with
        // false.
        boolean[] told = {true};
        DriverInfoService.getInstance().addLoginStateChangedListener(isLogin -> told[0] = isLogin);

        LoginFacade.logout(RuntimeEnvironment.getApplication(), 2, "token_expired");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LAUNCHER_SETUP_PAGE_BROWSE, manager.getLauncherSetupPage());
        assertFalse(told[0] || DriverInfoService.getInstance().isLogin());
        assertNull(DriverInfoService.getInstance().getPhone());
        // Logout with scene 2 and reason token_expired tracks a kickoff report event with that
        // scene and params, as well as a login event.
        assertTrue(logged("Omega", "event tech_kickoff_report") && logged("Omega", "scene=2, params=token_expired"));
        assertTrue(logged("Omega", "event hh_driver_login_en"));
    }
}
