/*
 * Every getter reads the preferences afresh, so values that sign-in writes show up on the next
 * call and nothing is cached here. A change of login state goes one way: updateLoginState stores
 * the flag and then calls each listener on the caller's thread. A passport login broadcast wired
 * by initPassport ends on that same path. All of it needs the application context from
 * ContextProviderService.
 */
package com.didi.sdk.business.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.didi.sdk.foundation.passport.PassportReceiverRegistry;
import com.didi.sdk.foundation.passport.sdk.action.FlavorPassportAction;
import com.didi.sdk.foundation.passport.track.PassportTrackUtil;
import com.didi.unifylogin.api.ILoginConfigApi;
import com.didi.unifylogin.api.LoginFacade;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The signed-in driver's identity and the login state, kept in the "driver_info" preferences that
 * sign-in fills; each change of the login state is told to the listeners.
 */
public class DriverInfoService {

    private static final DriverInfoService INSTANCE = new DriverInfoService();

    /**
     * A copy-on-write set lets a listener add another while being notified without a
     * ConcurrentModificationException, and the loop sees the set as it was when it began.
     */
    private final Set<DriverInfoServiceProvider.LoginStateChangedListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Remembered after the first registration, so a later initPassport with the same application
     * context only refreshes the agreement links.
     */
    private Context passportContext;

    public static DriverInfoService getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return ContextProviderService.getInstance().getAppContext()
                .getSharedPreferences("driver_info", Context.MODE_PRIVATE);
    }

    public String getPhone() {
        // Null until sign-in has stored this key, as for every getter here.
        return prefs().getString("phone", null);
    }

    public String getUid() {
        return prefs().getString("uid", null);
    }

    public String getToken() {
        return prefs().getString("token", null);
    }

    public String getDriverId() {
        return prefs().getString("driver_id", null);
    }

    public String getTicket() {
        return prefs().getString("ticket", null);
    }

    public String getCarLevel() {
        return prefs().getString("car_level", null);
    }

    public String getRegisteredCity() {
        return prefs().getString("registered_city", null);
    }

    public boolean isLogin() {
        // False when nothing is stored yet, so a fresh install counts as logged out.
        return prefs().getBoolean("is_login", false);
    }

    public void updateLoginState(boolean isLogin) {
        // apply updates memory at once and writes to disk later, so isLogin already returns the
        // new state inside the listeners.
        prefs().edit().putBoolean("is_login", isLogin).apply();
        // Listeners are told even when the state is unchanged. For example, two logins in a row
        // call each listener twice.
        for (DriverInfoServiceProvider.LoginStateChangedListener listener : listeners) {
            listener.onLoginStateChanged(isLogin);
        }
    }

    /** Sets the login state; logged out, the login page opens. */
    public void updateLoginState(boolean isLogin, Context context) {
        updateLoginState(isLogin);
        if (!isLogin) {
            LoginFacade.go(context);
        }
    }

    /**
     * Sets sign-in up: its login page shows the agreement links, agreed already when the privacy
     * protocol is signed. Once per application, a login tells the listeners, and a logout is
     * tracked with its scene and params.
     */
    public void initPassport(Context context, DriverInfoServiceInitConfig config) {
        // The links are refreshed on every call, before the once-only check, so calling again with
        // a new config updates them.
        List<ILoginConfigApi.Law> laws = new ArrayList<>();
        // Each entry is read directly, so neither the list nor any entry may be null. Law.create
        // returns null for a link with no title or page.
        for (DriverInfoServiceProvider.Law law : config.getLawList()) {
            laws.add(new ILoginConfigApi.Law(law.getTitle(), law.getColor(), law.getUrl()));
        }
        FlavorPassportAction.refreshLawUrls(laws);
        LoginFacade.getConfigApi().updateLawsAgreed(config.isPrivacyProtocolSigned());

        Context app = ContextProviderService.getInstance().getAppContext();
        // Compares references. For example, a second call from any activity reaches the same
        // application context and returns here.
        if (passportContext == app) {
            return;
        }
        passportContext = app;
        PassportReceiverRegistry.registerLoginReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateLoginState(true);
            }
        });
        PassportReceiverRegistry.registerLogoutReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The scene defaults to 0 when the extra is absent. This receiver only tracks, and
                // leaves the stored flag and the listeners alone.
                PassportTrackUtil.trackLogoutEvent(intent.getIntExtra("scene", 0), intent.getStringExtra("params"));
                PassportTrackUtil.trackLogoutSucceedEvent();
            }
        });
    }

    /** A listener added twice is told once. */
    public void addLoginStateChangedListener(DriverInfoServiceProvider.LoginStateChangedListener listener) {
        listeners.add(listener);
    }
}
