/*
 * Robolectric tests of AppActivity's Google Play billing path, run against the stub billing
 * library and its PlayStore. Each test empties the store and clears AppActivity's static client,
 * product list and connection flag before starting the activity. Results are read from the
 * JavaScript strings AppActivity logs under the bridge tag and from the order list saved under
 * google_order_list.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.PlayStore;
import com.android.billingclient.api.SkuDetails;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    static final String HAND = "com.dustglobal.googleplay.jianghu.handofcoins";
    static final String BAG = "com.dustglobal.googleplay.jianghu.bagofcoins";
    static final String CHEST = "com.dustglobal.googleplay.jianghu.chestofcoins";

    @Before
    public void startWithStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // These statics persist across tests in one run, so each is cleared before the activity
        // starts.
        PlayStore.reset();
        AppActivity.billingClient = null;
        AppActivity.skuDetailsList = null;
        AppActivity.billingConnected = false;
        Robolectric.setupActivity(AppActivity.class);
        // Drops the logs from start-up, so scripts() sees only what the test itself causes.
        ShadowLog.clear();
    }

    /**
     * Each message logged under the bridge's tag is one script sent to JavaScript, kept in log
     * order.
     */
    static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    static String successScript(JSONObject order) {
        // Escapes each quote so the JSON fits inside a JavaScript string literal: {"a":1} becomes
        // {\"a\":1}.
        return "cc.lj['GooglePay'].buySuccessCallback(\"" + order.toString().replace("\"", "\\\"") + "\")";
    }

    @Test
    public void setUpSendsPricesInProductOrder() {
        PlayStore.putOnSale(new SkuDetails(HAND, "$0.99", 990000, "USD"));
        PlayStore.putOnSale(new SkuDetails(CHEST, "$49.99", 49990000, "USD"));
        PlayStore.putOnSale(new SkuDetails(BAG, "$4.99", 4990000, "USD"));

        // Products go on sale in the order HAND, CHEST, BAG, yet the prices come back in the app's
        // own product order.
        AppActivity.nativeCreateIab("");

        // Split on "|", this is six slots: $0.99, empty, $4.99, empty, empty, $49.99. Products
        // that are not on sale leave empty slots.
        assertEquals(List.of("window.updateIAPPriceStr(\"$0.99||$4.99|||$49.99\")"), scripts());
    }

    @Test
    public void buyIsRefusedUntilTheProductIsKnown() {
        // Before nativeCreateIab, the buy is refused with -100, and a toast asks the user to sign
        // in to a Google account first.
        assertEquals("-100", AppActivity.nativeCallBuyItem(HAND, ""));
        assertEquals("请登陆谷歌账号后,再进行购买", ShadowToast.getTextOfLatestToast());

        AppActivity.nativeCreateIab("");
        PlayStore.putOnSale(new SkuDetails(HAND, "$0.99", 990000, "USD"));
        // HAND went on sale only after set-up had queried the details, so it is unknown and gives
        // -101. An id outside the product list gives -102.
        assertEquals("-101", AppActivity.nativeCallBuyItem(HAND, ""));
        assertEquals("-102", AppActivity.nativeCallBuyItem("unknown", ""));
    }

    @Test
    public void unpaidPurchaseFails() {
        PlayStore.putOnSale(new SkuDetails(HAND, "$0.99", 990000, "USD"));
        AppActivity.nativeCreateIab("");
        ShadowLog.clear();

        // The stub store answers code 1, "User canceled.", unless a payment was let through; the
        // call still returns "0".
        assertEquals("0", AppActivity.nativeCallBuyItem(HAND, ""));

        assertEquals(List.of("cc.lj['GooglePay'].buyFailedCallback(1,\"User canceled.\")"), scripts());
        assertEquals("", AppActivity.nativeGetByKey("google_order_list"));
    }

    @Test
    public void paidPurchaseIsSavedSentLoggedAndConsumed() throws Exception {
        // The player id becomes the purchase's developerPayload.
        AppActivity.nativeSetByKey("p42", "playerId");
        PlayStore.putOnSale(new SkuDetails(HAND, "$4.50", 4500000, "USD"));
        AppActivity.nativeCreateIab("");
        ShadowLog.clear();
        PlayStore.letNextPaymentGoThrough();

        // The stub answers a payment that goes through at once, so every effect checked below is
        // in place when the call returns.
        assertEquals("0", AppActivity.nativeCallBuyItem(HAND, ""));

        JSONArray orders = new JSONArray(AppActivity.nativeGetByKey("google_order_list"));
        assertEquals(1, orders.length());
        JSONObject order = orders.getJSONObject(0);
        assertEquals(HAND, order.getString("productId"));
        assertEquals("p42", order.getString("developerPayload"));
        assertFalse(order.getString("signature").isEmpty());
        assertEquals(List.of(successScript(order)), scripts());
        // The purchase was consumed, so the store lists nothing as owned.
        assertTrue(PlayStore.ownedPurchases().isEmpty());
        // 4,500,000 micros divided by 1,000,000 gives 4.5, which is logged with the currency.
        assertEquals("logPurchase 4.5 USD", ShadowLog.getLogsForTag("AppEventsLogger").get(0).msg);
    }

    @Test
    public void purchaseOwnedBeforeSetUpIsHandledAtSetUp() throws Exception {
        SkuDetails bag = new SkuDetails(BAG, "$4.99", 4990000, "USD");
        PlayStore.putOnSale(bag);
        PlayStore.letNextPaymentGoThrough();
        // A separate client buys BAG before AppActivity sets billing up, which leaves an owned
        // purchase that has not been consumed.
        BillingClient.newBuilder(AppActivity.app).setListener((result, purchases) -> { }).build()
                .a(AppActivity.app, BillingFlowParams.newBuilder().setSkuDetails(bag).build());

        // Set-up finds that purchase, saves its order, sends the success script and consumes it.
        AppActivity.nativeCreateIab("");

        JSONArray orders = new JSONArray(AppActivity.nativeGetByKey("google_order_list"));
        assertEquals(BAG, orders.getJSONObject(0).getString("productId"));
        assertTrue(scripts().contains(successScript(orders.getJSONObject(0))));
        assertTrue(PlayStore.ownedPurchases().isEmpty());
    }

    @Test
    public void deleteOrderByIdRemovesOnlyThatOrder() throws Exception {
        AppActivity.nativeSetByKey("[{\"orderId\":\"a\"},{\"orderId\":\"b\"},{\"orderId\":\"c\"}]", "google_order_list");

        // Orders are matched on orderId, and the remaining orders keep their order.
        AppActivity.deleteOrderById("b");

        assertEquals("[{\"orderId\":\"a\"},{\"orderId\":\"c\"}]", AppActivity.nativeGetByKey("google_order_list"));
    }

    @Test
    public void verifySendsTheCurrentPlayersNewestOrder() throws Exception {
        AppActivity.nativeSetByKey("[{\"orderId\":\"a\",\"developerPayload\":\"p1\"},"
                + "{\"orderId\":\"b\",\"developerPayload\":\"p1\"},"
                + "{\"orderId\":\"c\",\"developerPayload\":\"p2\"}]", "google_order_list");

        AppActivity.nativeSetByKey("p1", "playerId");
        // Of p1's orders a and b, only the later one in the list, b, is sent; c belongs to p2.
        AppActivity.verifyIAPIfNeeded();
        assertEquals(List.of(successScript(new JSONObject("{\"orderId\":\"b\",\"developerPayload\":\"p1\"}"))), scripts());

        ShadowLog.clear();
        AppActivity.nativeSetByKey("p3", "playerId");
        // No order carries p3's payload, so nothing is sent.
        AppActivity.verifyIAPIfNeeded();
        assertEquals(List.of(), scripts());
    }
}
