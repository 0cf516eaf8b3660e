/* Part of the Play Billing stand-in (see BillingConnection): pending purchases allowed. */
package unnamed;

public final class PendingPurchaseConfig {
    public PendingPurchaseConfig(byte kind) {
    }
}
