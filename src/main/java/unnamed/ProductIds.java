package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The subscription products and the ids a purchase is recognised by, besides the one-time
 * lifetime product that MyBillingManager names itself. The app sells no subscription.
 */
public final class ProductIds {
    public static final List<String> subIds = Collections.emptyList();
    public static final Collection<String> knownIds = subIds;

    private ProductIds() {
    }
}
