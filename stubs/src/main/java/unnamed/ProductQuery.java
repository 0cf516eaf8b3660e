/* Part of the Play Billing stand-in (see BillingConnection): a product details query. */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ProductQuery {
    final List<ProductRequest> products = new ArrayList<>();

    public void setProductList(List list) {
        products.clear();
        products.addAll(list);
    }

    public ProductQuery build() {
        return this;
    }
}
