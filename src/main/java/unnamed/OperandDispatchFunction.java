/*
 * Wraps a fixed receiver and selector byte as a one-argument function. invoke hands the receiver
 * and its argument to one of four static nw0 routines and returns that routine's result unchanged.
 */
package unnamed;

public final class OperandDispatchFunction implements Function1 {
    public final byte selector;
    public final Operand receiver;

    /**
     * The parameters come in the order operand, operation, which is the reverse of the field
     * order. Both fields are final, so the routine a given object calls never changes.
     */
    public OperandDispatchFunction(Operand operand, byte operation) {
        this.selector = operation;
        this.receiver = operand;
    }

    @Override
    public final Object invoke(Object operand) {
        byte selector = this.selector;
        Operand receiver = this.receiver;
        // Selectors 0 to 2 choose nw0.a, b and c. Every other byte value, including negatives,
        // goes to nw0.d.
        switch (selector) {
            case 0:
                return yads.nw0.a(receiver, operand);
            case 1:
                return yads.nw0.b(receiver, operand);
            case 2:
                return yads.nw0.c(receiver, operand);
            default:
                return yads.nw0.d(receiver, operand);
        }
    }
}
