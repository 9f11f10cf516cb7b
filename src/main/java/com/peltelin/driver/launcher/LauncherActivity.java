/*
 * Picks the first screen from the setup page that PrivacyProtocolManager keeps. The privacy-dialog
 * page shows the policy in a WebView with two buttons. Agreeing records consent, runs the
 * application's init and starts watching the login state, then goes home or to sign-in. Choosing
 * sign-in saves the login page as the next launch target. The login page goes straight to sign-in,
 * and every other value opens MainActivity and finishes the launcher.
 */
package com.peltelin.driver.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.didi.sdk.business.api.DriverInfoService;
import com.peltelin.driver.MainActivity;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.app.WebUrls;
import com.peltelin.driver.other.privacy.HandlePrivacyPermisSpUtil;
import com.peltelin.driver.other.privacy.PrivacyProtocolManager;
import com.peltelin.driver.other.privacy.PrivacyProtocolManager.LocalStorage;

/**
 * The launcher: routes to the first page as PrivacyProtocolManager keeps it. Before consent it
 * shows the privacy policy, where the driver agrees (the app's normal init runs, then home when
 * signed in, else sign-in) or chooses to sign in; browse and home open the home screen.
 */
public class LauncherActivity extends Activity {

    /**
     * Extras are copied only when given; a context that is not an Activity needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent(context, LauncherActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        switch (PrivacyProtocolManager.INSTANCE.getLauncherSetupPage()) {
            case LocalStorage.LAUNCHER_SETUP_PAGE_PRIVACY_DIALOG: // the privacy page, see LocalStorage
                showPrivacyPage();
                break;
            case LocalStorage.LAUNCHER_SETUP_PAGE_LOGIN:
                PrivacyProtocolManager.INSTANCE.gotoLogin(this);
                break;
            // Any other stored page value, not only home, ends up here.
            default:
                openHome();
        }
    }

    private void showPrivacyPage() {
        setContentView(R.layout.hh_main_activity_privacy);
        WebView webView = findViewById(R.id.privacy_web_view);
        // The privacy web handler configures the WebView before the policy URL is loaded into it.
        PrivacyProtocolManager.INSTANCE.getWebHandler().configPrivacyWebView(webView).loadUrl(WebUrls.getPrivacyPolicyUrl());
        findViewById(R.id.privacy_agree).setOnClickListener(v -> agree());
        findViewById(R.id.privacy_login).setOnClickListener(v -> {
            // Saved before leaving, so the next launch skips the policy page and goes straight to
            // sign-in.
            PrivacyProtocolManager.INSTANCE.saveLauncherSetupPage(LocalStorage.LAUNCHER_SETUP_PAGE_LOGIN);
            PrivacyProtocolManager.INSTANCE.gotoLogin(this);
        });
    }

    private void agree() {
        // Consent is recorded before initApplication runs and the login observer starts; the login
        // check comes last.
        HandlePrivacyPermisSpUtil.getInstance().setPrivacyAgreed(true);
        ((HHDriverApplication) getApplication()).initApplication();
        PrivacyProtocolManager.INSTANCE.observeLoginState();
        if (DriverInfoService.getInstance().isLogin()) {
            openHome();
        } else {
            PrivacyProtocolManager.INSTANCE.gotoLogin(this);
        }
    }

    private void openHome() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the launcher from the back stack, so Back from home does not return to
        // it.
        finish();
    }
}
