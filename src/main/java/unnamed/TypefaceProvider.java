package unnamed;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's typefaces by slot: 0 regular, 1 light, others medium; the system's sans-serif family.
 * Without a slot, the icon typeface, in which "A" is the location glyph.
 */
public final class TypefaceProvider {

    private TypefaceProvider() {
    }

    /** The families are the system's, so there is nothing to load ahead. */
    public static void initialize() {
    }

    public static Typeface getTypeface(Context context) {
        return Typeface.create("sans-serif-black", Typeface.BOLD);
    }

    public static Typeface getTypeface(Context context, int slot) {
        switch (slot) {
            case 0:
                return Typeface.create("sans-serif", Typeface.NORMAL);
            case 1:
                return Typeface.create("sans-serif-light", Typeface.NORMAL);
            default:
                return Typeface.create("sans-serif-medium", Typeface.NORMAL);
        }
    }
}
