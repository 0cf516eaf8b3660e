/*
 * Each call to search bumps a static counter and keeps the new value as its ticket. It then
 * records the query as the only recent search, flags searching and shows the spinner. The lookup
 * runs on a new thread through UpdateHelper.search, and its result is posted to the UI thread.
 * There, a run whose ticket no longer equals the counter returns at once; only the newest run
 * clears the flag, hides the spinner and replaces ScreenCities.allCities.
 */
package unnamed;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import app.Data.CityItem;
import app.Screens.ScreenCities;
import app.WeatherApp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The city search by name, as the user types: each change starts a search on a thread of its own,
 * and only the newest one's results are shown.
 */
public final class CityTextWatcher implements TextWatcher {

    /**
     * Static, so every watcher and EditorActionListener share one sequence; incrementAndGet hands
     * each call a distinct, growing number.
     */
    private static final AtomicInteger latest = new AtomicInteger();

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        search(s.toString());
    }

    /** Searches for the query and shows what it finds; an empty query shows nothing. */
    public static void search(final String query) {
        final Activity activity = WeatherApp.activity();
        // With no activity nothing starts and the counter stays, so a search already running
        // remains the newest.
        if (activity == null) {
            return;
        }
        final int run = latest.incrementAndGet();
        SearchState.recentSearches.clear();
        SearchState.recentSearches.add(query);
        SearchState.isEnabled = true;
        ScreenCities.setSpinner(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<CityItem> found;
                try {
                    found = UpdateHelper.search(activity, query);
                } catch (IOException e) {
                    // A failed lookup counts as no results, so the spinner still stops and the
                    // list is emptied.
                    found = new ArrayList<>();
                }
                final ArrayList<CityItem> cities = found;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // E.g. typing "Pa" then "Par" starts runs 1 and 2; if run 1 finishes last,
                        // latest is 2 and its cities are dropped.
                        if (run != latest.get()) {
                            return;
                        }
                        SearchState.isEnabled = false;
                        ScreenCities.setSpinner(false);
                        ScreenCities.allCities.clear();
                        ScreenCities.allCities.addAll(cities);
                        ScreenCities.setInfo(true);
                    }
                });
            }
        }).start();
    }
}
