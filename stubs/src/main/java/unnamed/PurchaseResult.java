/* Part of the Play Billing stand-in (see BillingConnection): the response code of a call. */
package unnamed;

public final class PurchaseResult {
    public final int responseCode;

    public PurchaseResult(int responseCode) {
        this.responseCode = responseCode;
    }
}
