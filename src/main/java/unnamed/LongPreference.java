/*
 * A long-valued preference for the Preference base class: it converts text to Long and back to the
 * primitive, keeps a default, and holds the current value in a volatile field.
 */
package unnamed;

public final class LongPreference extends Preference {
    public final long defaultValue;
    /**
     * Starts at 0, not at defaultValue, until setValue is called.
     */
    public volatile long value;

    public LongPreference(String key, PreferenceStore store, long defaultValue) {
        super(key, store);
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object getDefault() {
        return Long.valueOf(this.defaultValue);
    }

    @Override
    public final Object parse(String text) {
        // Text that is not a plain decimal long throws NumberFormatException from Long.parseLong.
        return Long.valueOf(Long.parseLong(text));
    }

    @Override
    public final Object coerce(Object obj) {
        return (Long) obj;
    }

    @Override
    public final Object getValue() {
        return Long.valueOf(this.value);
    }

    @Override
    public final void setValue(Object obj) {
        // A null obj throws NullPointerException on unboxing, and an obj that is not a Long throws
        // ClassCastException.
        this.value = (Long) obj;
    }
}
