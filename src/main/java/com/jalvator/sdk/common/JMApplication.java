/*
 * Application subclass that installs MultiDex as the base context is attached, then in onCreate
 * hands the application to JiMiSDK and logs a message.
 */
package com.jalvator.sdk.common;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

public class JMApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JiMiSDK.onApplicationOnCreate(this);
        Log.i("kk","JMApplication");
    }
}
