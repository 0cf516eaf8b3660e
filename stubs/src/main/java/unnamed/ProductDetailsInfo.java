/* Part of the Play Billing stand-in (see BillingConnection): a product with its offers and price. */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProductDetailsInfo {
    public final String productId;
    public final String productType;
    public final JSONObject json;
    public final List<SubscriptionOffer> offers;
    private final OneTimeOffer oneTimeOffer;

    ProductDetailsInfo(String packageName, String productId, String productType, String price) {
        this.productId = productId;
        this.productType = productType;
        try {
            json = new JSONObject().put("productId", productId).put("type", productType).put("packageName", packageName);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // Offer tokens are built locally from the id and type, where Play Billing hands back
        // opaque tokens from the store.
        String token = productId + ":" + productType;
        if ("subs".equals(productType)) {
            offers = new ArrayList<>(Collections.singletonList(new SubscriptionOffer(null, token, price)));
            oneTimeOffer = null;
        } else {
            offers = null;
            oneTimeOffer = new OneTimeOffer(token, price);
        }
    }

    public OneTimeOffer oneTimeOffer() {
        return oneTimeOffer;
    }
}
