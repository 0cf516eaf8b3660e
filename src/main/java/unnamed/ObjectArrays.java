package unnamed;

import java.util.Objects;

/** Checks and sizes of the radar sheet. */
public final class ObjectArrays {

    private ObjectArrays() {
    }

    public static Object requireNonNull(Object value) {
        return Objects.requireNonNull(value);
    }

    /** Dp to pixels. */
    public static int dpToPx(float dp) {
        return ViewUtils.dpToPx(dp);
    }
}
