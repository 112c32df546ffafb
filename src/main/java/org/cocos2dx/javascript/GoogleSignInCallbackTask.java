/*
 * Runnable that passes a signed-in account's email and account id to the script side through
 * cc.lj.sdkMgr.googleSignInCallback, as two double-quoted strings with email first.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class GoogleSignInCallbackTask implements Runnable {
    final AppActivity activity;
    final String email;
    final String accountId;

    GoogleSignInCallbackTask(AppActivity activity,String email ,  String accountId) {
        this.activity = activity;

        this.email = email;
        this.accountId = accountId;
    }

    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString("cc.lj.sdkMgr." + "googleSignInCallback" + "(\"" + email +"\",\""+ accountId +"\")");
    }
}
