/*
 * Builds one price string from a product details list and passes it to the activity. It stores the
 * list in AppActivity.skuDetailsList. Then it walks AppActivity.productIDs in order and matches
 * each id against a() of each entry. For each id it appends the matched entry's d(), or nothing if
 * no entry matches.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.android.billingclient.api.q;
import com.android.billingclient.api.u;

import java.util.List;

/**
 * 加载 sku 集合查询详情回调
 */
class SkuPriceQueryListener implements u {
    final AppActivity activity;

    SkuPriceQueryListener(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.android.billingclient.api.i billingResult, List skuDetailsList) {
        // A null list leaves the stored list unchanged and sends no prices; billingResult itself
        // is never checked.
        if (skuDetailsList==null) return;
        AppActivity.skuDetailsList =  skuDetailsList;
        String priceList = "";

        for(int i = 0; i < AppActivity.productIDs.size(); i++ ){
            String id = (String) AppActivity.productIDs.get(i);
            q skuDetails = null;
            for (int j = 0; j < AppActivity.skuDetailsList.size(); j++) {
                skuDetails = (q) AppActivity.skuDetailsList.get(j);
                if(id.equals(skuDetails.a())) {
                    break;
                }
                // Cleared after each miss, so skuDetails stays non-null only when the break was
                // taken.
                skuDetails = null;
            }

            if(skuDetails==null){
                priceList = priceList + "";
                Log.e(AppActivity.TAG, "===>不存在的商品：" + id);
            }
            else{
                priceList = priceList + skuDetails.d();
                Log.e(AppActivity.TAG, "===>存在的商品：" + skuDetails.toString() );
            }

            // The separator follows every slot except the last, so ids A, B, C with only B found
            // give "|p|", where p is B's d().
            if(i < AppActivity.productIDs.size() -1)
                priceList = priceList + "|";
        }


        activity.nativeUpdateIAPPrice(priceList);
    }
}
