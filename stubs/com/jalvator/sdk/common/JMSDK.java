/*
 * Stand-in for the account/payment SDK (a sign-in and billing service, not rebuilt here). It holds
 * at most one signed-in account, set by signIn; login succeeds only for that account. Payment
 * always answers unpaid ("cancel"). The lifecycle hooks only log.
 */
package com.jalvator.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jalvator.sdk.model.LoginMessageinfo;
import com.jalvator.sdk.model.PaymentInfo;

import java.util.UUID;

public class JMSDK {
    private static final String TAG = "JMSDK stand-in";

    private static String openid;
    private static String gametoken;
    private static UserApiListenerInfo userListener;
    /** The last role report given to setExtData, in the order it was passed. */
    public static String[] lastExtData;

    /** Signs an account in, as the SDK's own login screen would; a new session token is made. */
    public static void signIn(String accountOpenid) {
        openid = accountOpenid;
        gametoken = UUID.randomUUID().toString();
    }

    public static void onCreate(Activity activity) { Log.i(TAG, "onCreate"); }
    public static void onResume(Activity activity) { Log.i(TAG, "onResume"); }
    public static void onRestart(Activity activity) { Log.i(TAG, "onRestart"); }
    public static void onNewIntent(Intent intent) { Log.i(TAG, "onNewIntent"); }
    public static void onPause(Activity activity) { Log.i(TAG, "onPause"); }
    public static void onStop(Activity activity) { Log.i(TAG, "onStop"); }
    public static void onDestroy(Activity activity) { Log.i(TAG, "onDestroy"); }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public static void initInterface(Context context, int appid, String appkey, InitListener listener) {
        listener.Success("init");
    }

    public static void setUserListener(UserApiListenerInfo listener) {
        userListener = listener;
    }

    public static void login(Activity activity, int appid, String appkey, ApiListenerInfo listener) {
        if (openid == null) {
            listener.onSuccess(new LoginMessageinfo("fail", "no account signed in", null, null));
        } else {
            listener.onSuccess(new LoginMessageinfo("success", "login ok", openid, gametoken));
        }
    }

    public static void switchAccount(Activity activity) {
        openid = null;
        gametoken = null;
        if (userListener != null) {
            userListener.onLogout("switch");
        }
    }

    public static void payment(Activity activity, PaymentInfo info, ApiListenerInfo listener) {
        listener.onSuccess("cancel");
    }

    public static void setExtData(Context context, String... data) {
        lastExtData = data;
        Log.i(TAG, "setExtData " + String.join(",", data));
    }

    public static void exit(Activity activity, ExitListener listener) {
        listener.ExitSuccess("exit");
    }
}
