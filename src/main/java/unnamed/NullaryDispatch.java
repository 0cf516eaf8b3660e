/*
 * Binds an m83 receiver and a selector byte into a no-argument function. invoke maps the selector
 * to one of 30 static m83 methods and passes the receiver to it, so a single class can stand for
 * many different parameterless callbacks.
 */
package unnamed;

import yads.m83;

public final class NullaryDispatch implements NullaryFunction {
    public final byte selector;
    public final m83 receiver;

    /**
     * The arguments come as receiver then selector, the reverse of the field order, and nothing
     * checks the selector's range.
     */
    public NullaryDispatch(m83 sgfGameInfo, byte ordinal) {
        this.selector = ordinal;
        this.receiver = sgfGameInfo;
    }

    @Override
    public final Object invoke() {
        byte selector = this.selector;
        m83 receiver = this.receiver;
        // Each selector from 0 through 28 picks a fixed method. Every other value, including
        // negatives and anything above 28, falls to the default and calls H1. For example,
        // selector 5 calls j, while 29 or -1 calls H1.
        switch (selector) {
            case 0:
                return m83.M0(receiver);
            case 1:
                return m83.O0(receiver);
            case 2:
                return m83.U0(receiver);
            case 3:
                return m83.W0(receiver);
            case 4:
                return m83.V0(receiver);
            case 5:
                return m83.j(receiver);
            case 6:
                return m83.o1(receiver);
            case 7:
                return m83.n1(receiver);
            case 8:
                return m83.X0(receiver);
            case 9:
                return m83.p1(receiver);
            case 10:
                return m83.q1(receiver);
            case 11:
                return m83.l(receiver);
            case 12:
                return m83.s1(receiver);
            case 13:
                return m83.u1(receiver);
            case 14:
                return m83.v1(receiver);
            case 15:
                return m83.w1(receiver);
            case 16:
                return m83.t1(receiver);
            case 17:
                return m83.r1(receiver);
            case 18:
                return m83.x1(receiver);
            case 19:
                return m83.Y0(receiver);
            case 20:
                return m83.y1(receiver);
            case 21:
                return m83.z1(receiver);
            case 22:
                return m83.A1(receiver);
            case 23:
                return m83.m(receiver);
            case 24:
                return m83.C1(receiver);
            case 25:
                return m83.B1(receiver);
            case 26:
                return m83.D1(receiver);
            case 27:
                return m83.E1(receiver);
            case 28:
                return m83.F1(receiver);
            default:
                return m83.H1(receiver);
        }
    }
}
