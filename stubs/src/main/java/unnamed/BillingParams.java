/*
 * Part of the Play Billing stand-in (see BillingConnection): the value of a call, a purchase
 * token to acknowledge or a product type to query.
 */
package unnamed;

public final class BillingParams {
    public String value;

    public BillingParams(byte kind) {
    }

    public BillingParams build() {
        return this;
    }
}
