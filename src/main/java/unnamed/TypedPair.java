/*
 * Holds two final elements of fixed types, left and right, set once at construction.
 */
package unnamed;

public final class TypedPair {
    public final LeftElement left;
    public final RightElement right;

    public TypedPair(LeftElement left, RightElement right) {
        this.left = left;
        this.right = right;
    }
}
