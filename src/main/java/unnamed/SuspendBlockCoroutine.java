/*
 * Runs a suspending block with its receiver as a small state machine. The first resume invokes the
 * block and returns its value. The second returns the result it was given. Any later resume calls
 * km1.d and returns null.
 */
package unnamed;

public final class SuspendBlockCoroutine extends qj {

    public final oj receiver;
    public final sy block;
    public byte state;         // 0 = not started, 1 = block invoked, 2 = completed

    public SuspendBlockCoroutine(oj uCont, xj context,
                                 sy block, oj receiver) {
        super(uCont, context);
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (state == 0) {
            state = 1;
            // sm.i0 is applied to the incoming result before the block runs, and likewise before
            // the result is returned in the completing branch.
            sm.i0(result);
            sy b = block;
            q11.l(2, b);
            return ((sy) b).invoke(receiver, this);
        } else if (state != 1) {
            km1.d("This coroutine had already completed");
            return null;
        } else {
            state = 2;
            sm.i0(result);
            return result;
        }
    }
}
