package se.draverex.historylib.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the billing service reports it: the signed JSON purchase data and its signature.
 */
public class Purchase {
    String mItemType;  // IabHelper.ITEM_TYPE_INAPP or ITEM_TYPE_SUBS
    String mSku;
    int mPurchaseState;
    String mOriginalJson;
    String mSignature;

    Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        mItemType = itemType;
        mOriginalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(mOriginalJson);
        mSku = o.optString("productId");
        mPurchaseState = o.optInt("purchaseState");
        mSignature = signature;
    }

    public String getItemType() { return mItemType; }
    public String getSku() { return mSku; }
    public int getPurchaseState() { return mPurchaseState; }

    @Override
    public String toString() { return "PurchaseInfo(type:" + mItemType + "):" + mOriginalJson; }
}
