package se.draverex.historylib.billing.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases the user owns, keyed by SKU, as IabHelper.queryInventoryAsync found them. Only
 * purchases whose signature was verified are added.
 */
public class Inventory {
    private final Map<String, Purchase> mPurchaseMap = new HashMap<>();

    Inventory() {
    }

    public boolean hasPurchase(String sku) {
        return mPurchaseMap.containsKey(sku);
    }

    /** Returns null when the SKU is not owned. */
    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }

    void addPurchase(Purchase p) {
        mPurchaseMap.put(p.getSku(), p);
    }
}
