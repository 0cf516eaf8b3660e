/*
 * Controls system bar appearance for a window through both the legacy decor view system UI flags
 * and the window's WindowInsetsController. The light bar methods clear the matching legacy flag
 * and also clear the matching appearance bit. enterImmersiveMode switches the decor view to sticky
 * immersive flags, and hideBars hides only the navigation bars.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public class WindowInsetsHelper extends ThemeResolver {
    public final WindowInsetsController insetsController;
    public final Window window;

    public WindowInsetsHelper(final Window window, final WindowOwner activity) {
        insetsController = window.getInsetsController();
        this.window = window;
    }

    @Override
    public final void clearLightStatusBar() {
        if (window != null) clearSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Appearance 0 with this mask clears only the light status bar bit and leaves all other
        // appearance bits unchanged.
        insetsController.setSystemBarsAppearance(0x0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    @Override
    public final void clearLightNavigationBar() {
        if (window != null) clearSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        insetsController.setSystemBarsAppearance(0x0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    @Override
    public void enterImmersiveMode() {
        if (window != null) {
            // Tags the decor view with Integer 2 under a fixed key before its flags are changed.
            window.getDecorView().setTag(356039078, Integer.valueOf(2));
            clearSystemUiFlags(View.SYSTEM_UI_FLAG_IMMERSIVE);
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }

    public final void clearSystemUiFlags(final int flags) {
        // With visibility 0x2010 and flags 0x2000, the result is 0x0010: only the given bits are
        // cleared.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & ~flags);
    }

    @Override
    public final void hideBars() {
        insetsController.hide(WindowInsets.Type.navigationBars());
    }
}
