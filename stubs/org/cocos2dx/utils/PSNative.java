/*
 * Stand-in for the engine's native helper: it only keeps the activity it was started with.
 */
package org.cocos2dx.utils;

import android.app.Activity;

public class PSNative {
    public static Activity activity;

    public static void init(Activity a) {
        activity = a;
    }
}
