package unnamed;

import ada.Addons.MyBillingManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One of a batch's two purchase queries ("subs" and "inapp"): its answer joins the batch's shared
 * map, and once both are in, the batch's purchases are processed as a user-driven pass, unless a
 * newer batch or purchase update came since.
 */
public final class PurchaseQueryCallback implements BillingConnection.PurchasesListener {
    private final MyBillingManager manager;
    private final String type;
    private final long requestId;
    private final HashMap results;

    public PurchaseQueryCallback(MyBillingManager manager, String type, long requestId, HashMap results, byte kind) {
        this.manager = manager;
        this.type = type;
        this.requestId = requestId;
        this.results = results;
    }

    @Override
    public void onQueryPurchasesResponse(PurchaseResult result, List purchases) {
        if (result.responseCode != 0) {
            return;
        }
        List all = new ArrayList();
        synchronized (results) {
            results.put(type, purchases);
            if (!results.containsKey("subs") || !results.containsKey("inapp")) {
                return;
            }
            all.addAll((List) results.get("subs"));
            all.addAll((List) results.get("inapp"));
        }
        if (requestId == manager.requestCounter.get()) {
            manager.processPurchases(all, true);
        }
    }
}
