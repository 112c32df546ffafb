/*
 * Runnable that pushes a price string to the script side by calling the global updateIAPPriceStr
 * with it as one double-quoted argument.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class UpdateIapPriceStrTask implements Runnable {
    final AppActivity activity;
    final String price;

    UpdateIapPriceStrTask(AppActivity activity, String price) { this.activity = activity;this.price = price; }

    @Override
    public void run() { Cocos2dxJavascriptJavaBridge.evalString("window.updateIAPPriceStr" + "(\"" + price +"\")"); }
}
