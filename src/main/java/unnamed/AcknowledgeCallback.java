/*
 * Logs a warning when the store's reply to a purchase acknowledgement carries a nonzero response
 * code; a zero code passes silently.
 */
package unnamed;

import ada.Addons.MyBillingManager;

/** The store's answer to acknowledging a purchase; a refusal is logged. */
public final class AcknowledgeCallback implements BillingConnection.AcknowledgeListener {
    private final Purchase purchase;

    /**
     * Manager and kind are not stored; the purchase is kept only for its token in the warning.
     */
    public AcknowledgeCallback(MyBillingManager manager, Purchase purchase, byte kind) {
        this.purchase = purchase;
    }

    @Override
    public void onAcknowledgePurchaseResponse(PurchaseResult result) {
        if (result.responseCode != 0) {
            Logger.warn("Acknowledging " + purchase.getPurchaseToken() + " failed: " + result.responseCode);
        }
    }
}
