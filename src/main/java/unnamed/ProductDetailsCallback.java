package unnamed;

import ada.Addons.MyBillingManager;

import java.util.List;

/** Keeps each product's details by its id, where the price labels and the purchase flow find them. */
public final class ProductDetailsCallback implements BillingConnection.ProductDetailsListener {
    private final MyBillingManager manager;

    public ProductDetailsCallback(MyBillingManager manager, byte kind) {
        this.manager = manager;
    }

    @Override
    public void onProductDetailsResponse(PurchaseResult result, List details) {
        if (result.responseCode != 0 || details == null) {
            return;
        }
        for (Object detail : details) {
            manager.productDetailsMap.put(((ProductDetailsInfo) detail).productId, detail);
        }
    }
}
