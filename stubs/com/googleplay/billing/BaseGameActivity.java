// Stand-in for the Google Play billing base activity: no store can be reached here, so every
// purchase stays unpaid unless a test's own call sets this stand-in paid.
package com.googleplay.billing;

import android.util.Log;

import com.badlogic.gdx.backends.android.AndroidApplication;

import java.util.ArrayList;

public class BaseGameActivity extends AndroidApplication {

    public interface ResultListener {
        void onBuySuccess(String skuId);
    }

    static boolean paid;
    ArrayList<String> skus = new ArrayList<String>();
    ResultListener resultListener;

    /**
     * For tests only: whether the store answers purchases as paid.
     */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public void initIAP(ArrayList<String> skuList) {
        skus = skuList;
    }

    public void setResultListener(ResultListener listener) {
        resultListener = listener;
    }

    public void startPurchase(String sku) {
        boolean granted = paid && skus.contains(sku);
        Log.i("Billing", "purchase " + sku + (granted ? ": paid" : ": not paid"));
        if (granted && resultListener != null) {
            resultListener.onBuySuccess(sku);
        }
    }
}
