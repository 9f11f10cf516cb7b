package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The signed-in driver's identity and the login state, kept in the "driver_info" preferences that
 * sign-in fills; each change of the login state is told to the listeners.
 */
public class DriverInfoService {

    private static final DriverInfoService INSTANCE = new DriverInfoService();

    private final Set<DriverInfoServiceProvider.LoginStateChangedListener> listeners = new CopyOnWriteArraySet<>();

    public static DriverInfoService getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return ContextProviderService.getInstance().getAppContext()
                .getSharedPreferences("driver_info", Context.MODE_PRIVATE);
    }

    public String getPhone() {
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
        return prefs().getBoolean("is_login", false);
    }

    public void updateLoginState(boolean isLogin) {
        prefs().edit().putBoolean("is_login", isLogin).apply();
        for (DriverInfoServiceProvider.LoginStateChangedListener listener : listeners) {
            listener.onLoginStateChanged(isLogin);
        }
    }

    /** A listener added twice is told once. */
    public void addLoginStateChangedListener(DriverInfoServiceProvider.LoginStateChangedListener listener) {
        listeners.add(listener);
    }
}
