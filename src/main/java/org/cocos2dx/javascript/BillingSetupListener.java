/*
 * Handles the two callbacks from the billing client. The one-argument callback reloads product
 * details and sets AppActivity.billingConnected according to whether billingResult.a() is 0; on 0
 * it also queries purchases. The no-argument callback rebuilds the client and clears the flag.
 */
package org.cocos2dx.javascript;

import android.util.Log;

class BillingSetupListener implements com.android.billingclient.api.f {
    final AppActivity activity;

    BillingSetupListener(AppActivity activity) {
        this.activity = activity;
    }

    /**
     * 初始化完成时回调
     */
    @Override
    public void a(final com.android.billingclient.api.i billingResult) {
        // Product details are reloaded before the result is checked, so this runs whether or not
        // setup succeeded.
        AppActivity.app.loadSkuDetails();

        Log.e(AppActivity.TAG, "onBillingSetupFinished =====> " + billingResult.a() + " " + billingResult.b() + " isReady:" + ( AppActivity.billingClient.a() ? "true":"false"));
        //如果响应代码为OK，则建立连接
        if (billingResult.a() == 0) {
            AppActivity.billingConnected = true;
            //查询购买情况
            AppActivity.queryPurchases();
        } else {
            AppActivity.billingConnected = false;
            // On any nonzero value, the text from billingResult.b() is shown to the user as a
            // toast.
            AppActivity.showToast(billingResult.b());

        }

    }


    /**
     * 当访问断开连接时调用
     */
    @Override
    public void a() {
        Log.e(AppActivity.TAG, "=== onBillingServiceDisconnected");
        activity.createBillingClient();
        AppActivity.billingConnected = false;
    }
}
