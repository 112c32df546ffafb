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
    public void a(com.android.billingclient.api.i billingResult, List skuDetailsListx) {
        if (skuDetailsListx==null) return;
        AppActivity.skuDetailsList =  skuDetailsListx;
        String priceList = "";

        for(int i = 0; i < AppActivity.productIDs.size(); i++ ){
            String id = (String) AppActivity.productIDs.get(i);
            q skuDetailsxx = null;
            for (int j = 0; j < AppActivity.skuDetailsList.size(); j++) {
                skuDetailsxx = (q) AppActivity.skuDetailsList.get(j);
                if(id.equals(skuDetailsxx.a())) {
                    break;
                }
                skuDetailsxx = null;
            }

            if(skuDetailsxx==null){
                priceList = priceList + "";
                Log.e("JiangHuActivity", "===>不存在的商品：" + id);
            }
            else{
                priceList = priceList + skuDetailsxx.d();
                Log.e("JiangHuActivity", "===>存在的商品：" + skuDetailsxx.toString() );
            }

            if(i < AppActivity.productIDs.size() -1)
                priceList = priceList + "|";
        }


        activity.nativeUpdateIAPPrice(priceList);
    }
}
