package unnamed;

/**
 * What the radar screen is opened with: a and b, the start and end insets; c, expanded; d, the
 * activity; e, the screen view; f, the view the sheet goes in (null for the screen); g, the config.
 */
public final class LaunchParams {

    public int a;
    public int b;
    public boolean c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
}
