/*
 * Part of the Play Billing stand-in (see BillingConnection): a purchase as the store signed it,
 * its JSON and signature.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class Purchase {
    public final String type;
    public String originalJson;
    public final String signature;
    public JSONObject json;

    public Purchase(String type, String originalJson, String signature) throws JSONException {
        this.type = type;
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                skus.add(ids.optString(i));
            }
        } else if (json.has("productId")) {
            skus.add(json.optString("productId"));
        }
        return skus;
    }

    public String getPurchaseToken() {
        return json.optString("token", json.optString("purchaseToken"));
    }

    /**
     * Sets acknowledged to true in the held JSON and rewrites originalJson. Play Billing's
     * Purchase has no such method, and its JSON does not change after the store signs it.
     */
    void acknowledge() {
        try {
            json.put("acknowledged", true);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        originalJson = json.toString();
    }
}
