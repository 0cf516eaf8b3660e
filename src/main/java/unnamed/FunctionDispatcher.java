/*
 * Holds three fixed arguments and a mode, so that one Invokable can pass each call's argument
 * along with them to a static qq1 routine. Mode 0 selects qq1.a and any other mode selects qq1.b;
 * the result is returned unchanged.
 */
package unnamed;

import yads.mq1;
import yads.qq1;
import yads.w52;
import yads.wq1;

public final class FunctionDispatcher implements Invokable {
    public final byte mode;
    public final wq1 first;
    public final mq1 second;
    public final w52 third;

    public FunctionDispatcher(wq1 first, mq1 second, w52 third, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object argument) {
        byte mode = this.mode;
        w52 third = this.third;
        mq1 second = this.second;
        wq1 first = this.first;
        switch (mode) {
            case 0:
                return qq1.a(first, second, third, argument);
            default:
                return qq1.b(first, second, third, argument);
        }
    }
}
