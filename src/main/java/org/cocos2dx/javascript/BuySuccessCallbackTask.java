/*
 * Runnable that hands purchase data to the script side by calling buySuccessCallback on
 * cc.lj['GooglePay'], with the data as one double-quoted string.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class BuySuccessCallbackTask implements Runnable {
    final AppActivity activity;
    final String purchaseData;

    BuySuccessCallbackTask(AppActivity activity, String purchaseData) { this.activity = activity;this.purchaseData = purchaseData; }

    @Override
    public void run() { Cocos2dxJavascriptJavaBridge.evalString("cc.lj" + "[" + "'GooglePay'" + "]" + "." + "buySuccessCallback" + "(\"" + purchaseData + "\")"); }
}
