/* Part of the Firebase stand-in (see com.google.firebase.concurrent.ExecutorsRegistrar): a value made on first use. */
package unnamed;

import java.util.function.Supplier;

public final class LazyProvider {
    private final Supplier<Object> factory;
    private Object value;

    public LazyProvider(Supplier<Object> factory) {
        this.factory = factory;
    }

    public synchronized Object get() {
        if (value == null) {
            value = factory.get();
        }
        return value;
    }
}
