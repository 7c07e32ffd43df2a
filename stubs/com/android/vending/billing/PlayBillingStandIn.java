/*
 * Stand-in for the Play Store's in-app billing service (what binds to
 * "com.android.vending.billing.InAppBillingService.BIND" in package "com.android.vending"): it answers
 * as an UNPAID user. Billing is supported, nothing is owned, and every buy request ends as
 * "user canceled". Owned SKUs can only be added by code in this package (tests); the purchases it
 * then reports carry no signature, so IabHelper does not trust them without a verifiable one.
 */
package com.android.vending.billing;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class PlayBillingStandIn extends IInAppBillingService.Stub {
    static final int RESULT_OK = 0;
    static final int RESULT_USER_CANCELED = 1;
    static final int RESULT_DEVELOPER_ERROR = 5;

    /** Subscriptions owned by the user; empty unless a test in this package fills it. */
    final Set<String> ownedSkus = new LinkedHashSet<>();

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        if (apiVersion < 3 || !("inapp".equals(type) || "subs".equals(type))) {
            return RESULT_DEVELOPER_ERROR;
        }
        return RESULT_OK;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> skus = new ArrayList<>();
        ArrayList<String> purchaseData = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        // The app only sells subscriptions, so owned SKUs are reported as those.
        if ("subs".equals(type)) {
            synchronized (ownedSkus) {
                for (String sku : ownedSkus) {
                    skus.add(sku);
                    purchaseData.add(purchaseJson(packageName, sku));
                    signatures.add("");
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", RESULT_OK);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", purchaseData);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    /** The user cancels every purchase: no buy intent is handed out. */
    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", RESULT_USER_CANCELED);
        return bundle;
    }

    private static String purchaseJson(String packageName, String sku) {
        try {
            JSONObject json = new JSONObject();
            json.put("packageName", packageName);
            json.put("productId", sku);
            json.put("purchaseTime", 0L);
            json.put("purchaseState", 0);
            json.put("purchaseToken", "stand-in:" + sku);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
