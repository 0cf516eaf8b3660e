/*
 * Shared constants, set once when the class loads: the line separator read from a system property,
 * ARGB colors parsed from hex strings, delay and timeout values held as shorts, a zero point and
 * pi.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PointF;

public abstract class AppConstants {

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    /**
     * Color.parseColor turns a six-digit hex string into an int with full alpha, so #FFFFFF
     * becomes 0xFFFFFFFF.
     */
    public static final int COLOR_AMBER = Color.parseColor("#FFBF00");
    public static final int COLOR_SKY_BLUE = Color.parseColor("#72C9FF");
    public static final int COLOR_WHITE = Color.parseColor("#FFFFFF");
    public static final int COLOR_RED = Color.parseColor("#D0011B");
    public static final int COLOR_BLUE = Color.parseColor("#4990E2");

    static {
        // Parsed but never stored.
        Color.parseColor("#CDF3FF");
    }

    public static final int COLOR_IOS_BLUE = Color.parseColor("#007aff");
    /**
     * The largest value here, 20000, still fits in a short, whose limit is 32767.
     */
    public static final short SHORT_DELAY = 2000;
    public static final short MEDIUM_DELAY = 2000;
    public static final short LONG_DELAY = 5000;
    public static final short EXTRA_LONG_DELAY = 10000;
    public static final short SHORT_TIMEOUT = 5000;
    public static final short LONG_TIMEOUT = 10000;
    public static final short MAX_TIMEOUT = 10000;
    public static final short MAX_LIMIT = 20000;
    /**
     * PointF fields are public and mutable, so a write to ORIGIN's x or y is seen by every class
     * that reads it.
     */
    public static final PointF ORIGIN = new PointF(0f, 0f);
    public static final double PI_VALUE = 3.141592653589793;

}
