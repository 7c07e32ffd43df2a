/*
 * Holds a voucher both as typed fields and as a JSON object. One constructor builds the JSON from
 * an app id, code, expiry value and tour id list; the other reads those fields out of such JSON.
 * Getters return the stored values, and toString puts a prefix before the JSON text.
 */
package se.draverex.historylib.billing;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Voucher {

    private String mAppId;
    private String mCode;
    private JSONObject mJSON;
    private long mValidUntil;
    private List<String> hmsTourIds;

    public Voucher(String appId, String code, long validUntil, List<String> listTourId) throws JSONException {
        mAppId = appId;
        mValidUntil = validUntil;
        mCode = code;
        // Stores the caller's list itself, while the JSON array below is filled with its items
        // separately.
        hmsTourIds = listTourId;

        mJSON = new JSONObject();
        mJSON.put("appId", appId);
        mJSON.put("code", code);
        mJSON.put("validUntil", validUntil);
        JSONArray tarray = new JSONArray();
        for (int i=0; i < listTourId.size(); i++) {
            tarray.put(listTourId.get(i));
        }
        mJSON.put("hmsTourIds", tarray);
    }

    public Voucher(JSONObject jObject) throws JSONException {
        mJSON = jObject;
        // Missing appId, code or validUntil fall back to the org.json defaults of empty string and
        // 0, but a missing hmsTourIds array makes getJSONArray throw JSONException.
        mAppId = jObject.optString("appId");
        mValidUntil = jObject.optLong("validUntil");
        mCode = jObject.optString("code");

        hmsTourIds = new ArrayList<String>();
        JSONArray tarray = jObject.getJSONArray("hmsTourIds");
        for (int i=0; i < tarray.length(); i++) {
            hmsTourIds.add(tarray.optString(i));
        }
    }

    public String getAppId() {
        return mAppId;
    }

    public String getCode() {
        return mCode;
    }

    public JSONObject getJSON() {
        return mJSON;
    }

    public List<String> getTours() {
        return hmsTourIds;
    }

    public long getValidUntil()
    {
        return mValidUntil;
    }

    public String toString()
    {
        return "VoucherInfo:" + mJSON.toString();
    }
}
