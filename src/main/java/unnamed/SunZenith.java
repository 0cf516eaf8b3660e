package unnamed;

import com.luckycatlabs.sunrisesunset.Zenith;

/** The sun's zenith at sunrise and sunset. */
public final class SunZenith {

    /** The official one, 90°50'. */
    public static final Zenith standard = Zenith.OFFICIAL;

    private SunZenith() {
    }
}
