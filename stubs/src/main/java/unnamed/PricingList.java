/* Part of the Play Billing stand-in (see BillingConnection): an offer's pricing phases. */
package unnamed;

import java.util.List;

public final class PricingList {
    public final List<PricingPhase> phases;

    PricingList(List<PricingPhase> phases) {
        this.phases = phases;
    }
}
