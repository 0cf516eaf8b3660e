/* Part of the Play Billing stand-in (see BillingConnection): hears the purchase flow's outcome. */
package unnamed;

import java.util.List;

public interface PurchaseListener {
    void onPurchasesUpdated(PurchaseResult result, List purchases);
}
