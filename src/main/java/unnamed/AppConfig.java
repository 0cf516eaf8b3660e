package unnamed;

/** The settings the radar screen is opened with. */
public final class AppConfig {
}
