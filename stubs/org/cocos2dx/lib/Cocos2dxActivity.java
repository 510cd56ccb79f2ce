/*
 * Stand-in for the Cocos2d-x engine's activity (the engine is not rebuilt here). onCreate shows
 * the view made by onCreateView; there is no GL thread, so runOnGLThread runs the task on the
 * activity's own thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
    }

    public abstract Cocos2dxGLSurfaceView onCreateView();

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
