/* Part of the Play Billing stand-in (see BillingConnection): one product asked for. */
package unnamed;

public final class ProductRequest {
    public String productId;
    public String productType;

    public ProductRequest(byte kind, boolean flag) {
    }

    public ProductRequest build() {
        return this;
    }
}
