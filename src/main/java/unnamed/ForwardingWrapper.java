/*
 * Adds nothing to BaseWrapper and only passes the source to its constructor.
 */
package unnamed;

public final class ForwardingWrapper extends BaseWrapper {

    public ForwardingWrapper(WrapperSource source) {
        super(source);
    }
}
