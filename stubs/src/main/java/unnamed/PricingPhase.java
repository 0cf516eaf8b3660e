/* Part of the Play Billing stand-in (see BillingConnection): one pricing phase, its shown price. */
package unnamed;

public final class PricingPhase {
    public final String price;

    PricingPhase(String price) {
        this.price = price;
    }
}
