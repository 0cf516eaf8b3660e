/*
 * Supplier whose kind byte chooses which of four static functions receives source when invoke()
 * runs: kinds 0, 1 and 2 map to aq2.a, f34.a and l14.a, and every other value goes to oa3.a.
 */
package unnamed;

import yads.aq2;
import yads.f34;
import yads.kq4;
import yads.l14;
import yads.oa3;

public final class DispatchSupplier implements NullaryFunction {
    public final byte kind;
    public final kq4 source;

    public DispatchSupplier(kq4 source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    public final Object invoke() {
        switch (this.kind) {
            case (byte) 0:
                return aq2.a(this.source);
            case (byte) 1:
                return f34.a(this.source);
            case (byte) 2:
                return l14.a(this.source);
            default:
                return oa3.a(this.source);
        }
    }
}
