/* Part of the Play Billing stand-in (see BillingConnection): a one-time product's offer. */
package unnamed;

public final class OneTimeOffer {
    public final String offerToken;
    public final String price;

    OneTimeOffer(String offerToken, String price) {
        this.offerToken = offerToken;
        this.price = price;
    }
}
