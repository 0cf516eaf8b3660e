/*
 * Part of the Play Billing stand-in (see BillingConnection): a subscription offer; the base plan
 * has no offer id.
 */
package unnamed;

import java.util.Collections;

public final class SubscriptionOffer {
    public final String offerId;
    public final String offerToken;
    public final PricingList pricing;

    SubscriptionOffer(String offerId, String offerToken, String price) {
        this.offerId = offerId;
        this.offerToken = offerToken;
        this.pricing = new PricingList(Collections.singletonList(new PricingPhase(price)));
    }
}
