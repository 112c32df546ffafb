package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class GoogleSignInCallbackTask implements Runnable {
    final AppActivity activity;
    final String userId;
    final String displayName;

    GoogleSignInCallbackTask(AppActivity activity,String userId ,  String displayName) {
        this.activity = activity;

        this.userId = userId;
        this.displayName = displayName;
    }

    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString("cc.lj.sdkMgr." + "googleSignInCallback" + "(\"" + userId +"\",\""+ displayName +"\")");
    }
}
