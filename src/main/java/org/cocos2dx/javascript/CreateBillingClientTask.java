/*
 * Runnable that has AppActivity.app build a new billing client.
 */
package org.cocos2dx.javascript;

final class CreateBillingClientTask implements Runnable {
    @Override
    public void run() {
        AppActivity.app.createBillingClient();
    }
}
