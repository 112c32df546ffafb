// Stand-in for the billing service's store: what is on sale and what this user owns unconsumed.
// It starts empty and unpaid; only a test's own calls put products on sale or let the next payment go through.
package com.android.billingclient.api;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class PlayStore {
    static final Map<String, SkuDetails> onSale = new LinkedHashMap<>();
    static final List<Purchase> owned = new ArrayList<>();
    static boolean nextPaymentGoesThrough;
    private static KeyPair keys;

    public static void putOnSale(SkuDetails product) {
        onSale.put(product.a(), product);
    }

    public static void letNextPaymentGoThrough() {
        nextPaymentGoesThrough = true;
    }

    public static List<Purchase> ownedPurchases() {
        return new ArrayList<>(owned);
    }

    public static void reset() {
        onSale.clear();
        owned.clear();
        nextPaymentGoesThrough = false;
    }

    static Purchase pay(SkuDetails product) {
        nextPaymentGoesThrough = false;
        String token = UUID.randomUUID().toString();
        try {
            JSONObject json = new JSONObject()
                    .put("orderId", "GPA." + UUID.randomUUID())
                    .put("productId", product.a())
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", token);
            String originalJson = json.toString();
            Purchase purchase = new Purchase(product.a(), token, originalJson, sign(originalJson), 1);
            owned.add(purchase);
            return purchase;
        } catch (JSONException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The key pair is generated in the process on first use, so these signatures verify only
     * against that key, not against an app's Google Play licence key.
     */
    private static String sign(String data) throws GeneralSecurityException {
        if (keys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keys = generator.generateKeyPair();
        }
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(keys.getPrivate());
        signature.update(data.getBytes());
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }
}
