/*
 * Completes its ResultFuture at most once by compare-and-set from empty, storing null as
 * NULL_VALUE and signalling waiters only when it wins.
 */
package unnamed;

public final class CompletionTask extends ResultFuture {

    public final boolean tryComplete(Object result) {
        if (ResultFuture.helper.casValue(this, null, result == null ? ResultFuture.NULL_VALUE : result)) {
            ResultFuture.signalCompletion(this);
            return true;
        }
        return false;
    }
}
