/*
 * Immutable holder that pairs a RequestSpec with its RequestOptions and an int slot.
 */
package unnamed;

public final class FetchRequest {
    public final RequestSpec request;
    public final RequestOptions options;
    public final int slot;

    public FetchRequest(RequestSpec request, RequestOptions options, int slot) {
        this.request = request;
        this.options = options;
        this.slot = slot;
    }
}
