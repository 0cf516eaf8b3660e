/*
 * Attaches a transform function to a Chain without stacking wrappers inside each other.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ChainedWrapper implements Chain {

    public final Function1 transform;
    public final Chain delegate;

    public ChainedWrapper(Chain chain, Function1 function1) {
        if (chain != null) {
            this.transform = function1;
            // Unwrapping means the stored delegate is never itself a ChainedWrapper, and the inner
            // wrapper's transform is dropped.
            this.delegate = (chain instanceof ChainedWrapper) ? ((ChainedWrapper) chain).delegate : chain;
            return;
        }
        // throw null raises a NullPointerException for a null chain.
        throw null;
    }
}
