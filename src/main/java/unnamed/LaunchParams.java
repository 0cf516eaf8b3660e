package unnamed;

import android.view.ViewGroup;

import app.RootActivity;
import app.Screens.ScreenMap;

/**
 * What the radar screen is opened with: the start and end insets, expanded, the activity, the
 * screen view, the view the sheet goes in (null for the screen), the config.
 */
public final class LaunchParams {

    public int startInset;
    public int endInset;
    public boolean expanded;
    public RootActivity activity;
    public ScreenMap screen;
    public ViewGroup contentRoot;
    public AppConfig config;
}
