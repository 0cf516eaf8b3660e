/*
 * get() returns the SharedState held by a LazyHolder that each SingletonSupplier creates once.
 */
package unnamed;

public final class SingletonSupplier implements Supplier {
    public static final SingletonSupplier instance = new SingletonSupplier();
    public final LazyHolder provider = new LazyHolder(new SharedState());

    public SingletonSupplier() {
    }

    @Override
    public final Object get() {
        return (SharedState) provider.value;
    }
}
