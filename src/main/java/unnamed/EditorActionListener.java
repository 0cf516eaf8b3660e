package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.Screens.ScreenCities;

/** The keyboard's search or done key in the city search field: searches now and hides the keyboard. */
public final class EditorActionListener implements TextView.OnEditorActionListener {

    private final ScreenCities screen;

    public EditorActionListener(ScreenCities screen) {
        this.screen = screen;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        CityTextWatcher.search(view.getText().toString());
        InputMethodManager imm = (InputMethodManager) screen.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return true;
    }
}
