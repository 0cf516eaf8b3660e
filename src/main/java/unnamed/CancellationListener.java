/*
 * Implements wb3 so that a cancel() call forwards to the static dm1.b().
 */
package unnamed;

import yads.wb3;

public final class CancellationListener implements wb3 {
    @Override
    public final void cancel() {
            yads.dm1.b();
    }
}
