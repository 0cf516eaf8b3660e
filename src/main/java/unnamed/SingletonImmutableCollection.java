/*
 * An immutable collection that holds exactly one non-null element. Size, contains, hashCode,
 * toString and iteration all work directly on that element.
 */
package unnamed;

import java.util.Iterator;

public final class SingletonImmutableCollection extends ImmutableCollection {
    public final transient Object value;

    public SingletonImmutableCollection(Object value) {
        super();
        // getClass() throws NullPointerException for a null value, so construction fails.
        value.getClass();
        this.value = value;
    }

    @Override
    public final ImmutableList asList() {
        ImmutableListBuilder builder = ImmutableList.defaultBuilder;
        Object[] object = new Object[]{this.value};
        // The list is built from a one-element array whose element is checked for null.
        ObjectArrays.requireNonNullElements(1, object);
        return ImmutableList.fromArray(1, object);
    }

    @Override
    public final int copyIntoArray(Object[] object) {
        // Only slot 0 is written, so the array needs at least one slot. It returns 1, the number
        // of slots filled.
        object[0] = this.value;
        return 1;
    }

    @Override
    public final boolean contains(Object object) {
        // equals is called on the stored value, so a null argument gives false and does not throw.
        return this.value.equals(object);
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return singletonIterator();
    }

    @Override
    public final UnmodifiableIterator singletonIterator() {
        return new SingletonIterator(this.value);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        String string = this.value.toString();
        // The capacity is the element text plus two brackets, so a value of "a" gives "[a]".
        StringBuilder stringBuilder = new StringBuilder(String.valueOf(string).length() + 2);
        stringBuilder.append('[');
        stringBuilder.append(string);
        stringBuilder.append(']');
        return stringBuilder.toString();
    }
}
