/*
 * Runnable that reports a failed purchase to the script side by calling buyFailedCallback on
 * cc.lj['GooglePay']. The number is passed bare and the message as a double-quoted string.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class BuyFailedCallbackTask implements Runnable {
    final AppActivity activity;
    final int responseCode;
    final String message;

    BuyFailedCallbackTask(AppActivity activity, int responseCode, String message) { this.activity = activity;this.responseCode = responseCode; this.message = message; }

    @Override
    public void run() { Cocos2dxJavascriptJavaBridge.evalString("cc.lj" + "[" + "'GooglePay'" + "]" + "." + "buyFailedCallback" + "(" + responseCode + "," + "\"" + message + "\")");  }
}
