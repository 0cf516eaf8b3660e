package unnamed;

/** What the app's requests to its service say of themselves. */
public final class ApiConstants {

    public static final String userAgent = "Weather/1015";
    /** The kind of request, sent with the version check. */
    public static final String requestKey = "version";

    private ApiConstants() {
    }
}
