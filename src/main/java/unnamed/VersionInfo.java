package unnamed;

/** The app's version, sent as the user agent of the radar's requests. */
public final class VersionInfo {

    public final String versionName;

    public VersionInfo(String versionName) {
        this.versionName = versionName;
    }

    public String userAgent() {
        return "Weather/" + versionName;
    }
}
