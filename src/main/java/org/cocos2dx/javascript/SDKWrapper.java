/*
 * Keeps, in one process-wide instance, the context given to init and the view given to
 * setGLSurfaceView. StartTest checks that starting AppActivity fills both, with the activity and
 * with its engine view.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Where an SDK that needs the activity's life cycle hooks in; none of this project's does,
 * so the life-cycle calls hand on nothing.
 */
public class SDKWrapper {
    /**
     * Created when the class loads, so getInstance never returns null and every caller shares the
     * same two fields.
     */
    private static final SDKWrapper instance = new SDKWrapper();

    /**
     * Package-private and null until init runs. Both fields keep their last value, since nothing
     * here clears them.
     */
    Context context;
    Cocos2dxGLSurfaceView glSurfaceView;

    public static SDKWrapper getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void setGLSurfaceView(Cocos2dxGLSurfaceView view) {
        this.glSurfaceView = view;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onPause() {
    }

    public void onRestart() {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onBackPressed() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
