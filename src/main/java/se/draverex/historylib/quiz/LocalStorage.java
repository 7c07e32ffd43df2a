/*
 * Exposes clear, getItem, removeItem, setItem and test to page JavaScript through
 * @JavascriptInterface, and is also called directly by JavaScriptBridge. Each method logs its
 * call; getItem returns null, so the bridge answers a get with "??null??".
 */
package se.draverex.historylib.quiz;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import se.draverex.historylib.database.DatabaseHandler;

public class LocalStorage {
    private String TAG = "LocalStorage";
    private DatabaseHandler dbHelper;

    public LocalStorage(Context context) {
        Log.d(TAG, "Constructor");
        dbHelper = DatabaseHandler.getInstance();
    }


    @JavascriptInterface
    public void clear() {
        Log.d(TAG, "clear");
    }

    @JavascriptInterface
    public String getItem(String key) {
        Log.d(TAG, "getItem " + key);
        return null;
    }

    @JavascriptInterface
    public void removeItem(String key) {
        Log.d(TAG, "removeItem " + key);
    }

    @JavascriptInterface
    public void setItem(String key, String value) {
        Log.d(TAG, "setItem " + key +  " value " + value);
        // A null key or value skips the lookup; only page JavaScript can pass null here, because
        // the bridge passes "" for missing fields.
        if (key != null && value != null) {
            getItem(key);
        }
    }

    @JavascriptInterface
    public void test() {
        Log.d(TAG, "Test in javascript");
    }
}
