package unnamed;

/** The weather alerts of the cities, when the alerts setting is on. */
public final class AlertHolder {
}
