// Stand-in for the sign-in SDK (outside code; its account server can't be had). Its login page
// (LoginActivity) takes a phone number and a code and signs in with no server and no account: it
// keeps the driver's identity in the "driver_info" preferences that the app's DriverInfoService
// reads and sends didi.intent.action.login_success. Logging out forgets the identity and sends
// didi.intent.action.loginOut_success with the logout's scene and params.
package com.didi.unifylogin.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.didi.unifylogin.view.LoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class LoginFacade {
    public static final String ACTION_LOGIN_SUCCESS = "didi.intent.action.login_success";
    public static final String ACTION_LOGOUT_SUCCESS = "didi.intent.action.loginOut_success";
    private static final String PREFS = "driver_info";

    private static final List<ILoginConfigApi.Law> laws = new ArrayList<>();
    private static boolean lawsAgreed;

    private static final ILoginConfigApi CONFIG_API = new ILoginConfigApi() {
        @Override
        public void updateLaws(List<Law> newLaws) {
            laws.clear();
            laws.addAll(newLaws);
        }

        @Override
        public void updateLawsAgreed(boolean agreed) {
            lawsAgreed = agreed;
        }
    };

    private LoginFacade() {
    }

    public static ILoginConfigApi getConfigApi() {
        return CONFIG_API;
    }

    public static List<ILoginConfigApi.Law> getLaws() {
        return laws;
    }

    public static boolean isLawsAgreed() {
        return lawsAgreed;
    }

    /** Opens the login page. */
    public static void go(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Signs the driver with this phone number in: uid and driver id are the number, token and ticket new. */
    public static void login(Context context, String phone) {
        String token = UUID.randomUUID().toString();
        prefs(context).edit().putString("phone", phone).putString("uid", phone).putString("driver_id", phone)
                .putString("token", token).putString("ticket", token).putBoolean("is_login", true).commit();
        context.sendBroadcast(new Intent(ACTION_LOGIN_SUCCESS).setPackage(context.getPackageName()));
    }

    public static void logout(Context context, int scene, String params) {
        prefs(context).edit().remove("phone").remove("uid").remove("driver_id").remove("token").remove("ticket")
                .putBoolean("is_login", false).commit();
        context.sendBroadcast(new Intent(ACTION_LOGOUT_SUCCESS).setPackage(context.getPackageName())
                .putExtra("scene", scene).putExtra("params", params));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
