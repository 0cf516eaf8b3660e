/*
 * Stand-in for the Play Billing client (the store is not on this host). It keeps the store's side
 * in this process: the product catalogue read from stubs/billing-products.csv and the purchases
 * the user's account owns, none at first. Connecting always succeeds, queries answer from the
 * catalogue and the owned purchases, and a purchase flow ends cancelled by the user, so the app
 * stays unpaid. Every answer comes on the main thread, as the real client gives it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class BillingConnection {

    public static final int OK = 0, USER_CANCELED = 1, SERVICE_UNAVAILABLE = 2, ITEM_NOT_OWNED = 8;

    /** id, type and price of each product the store sells. */
    private static final List<String[]> catalogue = readCatalogue();

    /** The purchases the user's store account owns. */
    public static final List<Purchase> owned = new ArrayList<>();

    public interface ProductDetailsListener {
        void onProductDetailsResponse(PurchaseResult result, List details);
    }

    public interface PurchasesListener {
        void onQueryPurchasesResponse(PurchaseResult result, List purchases);
    }

    public interface AcknowledgeListener {
        void onAcknowledgePurchaseResponse(PurchaseResult result);
    }

    private final Context context;
    private final PurchaseListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingConnection(Context context, PurchaseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static BillingConnection create(Context context, PurchaseListener listener) {
        return new BillingConnection(context, listener);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingListener callback) {
        main.post(() -> {
            ready = true;
            callback.onBillingSetupFinished(new PurchaseResult(OK));
        });
    }

    public void queryProductDetailsAsync(ProductQuery query, ProductDetailsListener callback) {
        List<ProductDetailsInfo> found = new ArrayList<>();
        for (ProductRequest request : query.products) {
            for (String[] product : catalogue) {
                if (product[0].equals(request.productId) && product[1].equals(request.productType)) {
                    found.add(new ProductDetailsInfo(context.getPackageName(), product[0], product[1], product[2]));
                }
            }
        }
        main.post(() -> callback.onProductDetailsResponse(new PurchaseResult(ready ? OK : SERVICE_UNAVAILABLE), found));
    }

    public void queryPurchasesAsync(Object params, PurchasesListener callback) {
        String type = ((BillingParams) params).value;
        List<Purchase> found = new ArrayList<>();
        synchronized (owned) {
            for (Purchase purchase : owned) {
                if (type.equals(purchase.type)) {
                    found.add(purchase);
                }
            }
        }
        main.post(() -> callback.onQueryPurchasesResponse(new PurchaseResult(ready ? OK : SERVICE_UNAVAILABLE), found));
    }

    public void acknowledgePurchase(BillingParams params, AcknowledgeListener callback) {
        int code = ITEM_NOT_OWNED;
        synchronized (owned) {
            for (Purchase purchase : owned) {
                if (purchase.getPurchaseToken().equals(params.value)) {
                    purchase.acknowledge();
                    code = OK;
                }
            }
        }
        int result = code;
        main.post(() -> callback.onAcknowledgePurchaseResponse(new PurchaseResult(result)));
    }

    /** Opens the purchase sheet; the user leaves it without buying. */
    public PurchaseResult launchBillingFlow(Activity activity, zb flow) {
        if (!ready) {
            return new PurchaseResult(SERVICE_UNAVAILABLE);
        }
        main.post(() -> listener.onPurchasesUpdated(new PurchaseResult(USER_CANCELED), null));
        return new PurchaseResult(OK);
    }

    private static List<String[]> readCatalogue() {
        List<String[]> products = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                BillingConnection.class.getResourceAsStream("/stubs/billing-products.csv"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.startsWith("#") && !line.trim().isEmpty()) {
                    products.add(line.split(",", 3));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return products;
    }
}

/** The client's connection listener. */
interface SetupListener {
    void onBillingSetupFinished(PurchaseResult result);
}

interface BillingListener extends SetupListener {
    void onBillingServiceDisconnected();
}

/** The parameters of a purchase flow. */
class zb {
    boolean hasPackageName;
    UpdateParams subscriptionUpdate;
    ArrayList purchaseTokens;
    List productParams;
}
