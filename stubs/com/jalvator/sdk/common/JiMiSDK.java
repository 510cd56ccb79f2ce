/*
 * Stand-in for the account/payment SDK's application hook: it only keeps the application it was
 * handed.
 */
package com.jalvator.sdk.common;

import android.app.Application;

public class JiMiSDK {
    public static Application application;

    public static void onApplicationOnCreate(Application app) {
        application = app;
    }
}
