package unnamed;

/**
 * What the radar screen is opened with: the start and end insets, expanded, the activity, the
 * screen view, the view the sheet goes in (null for the screen), the config.
 */
public final class LaunchParams {

    public int startInset;
    public int endInset;
    public boolean expanded;
    public Object activity;
    public Object screen;
    public Object contentRoot;
    public Object config;
}
