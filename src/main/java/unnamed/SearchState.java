package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The city search: whether one runs, and the last query typed or the last found near here. */
public final class SearchState {

    public static volatile boolean isEnabled;
    public static final List<String> recentCities = new ArrayList<>();
    public static final List<String> recentSearches = new ArrayList<>();

    private SearchState() {
    }
}
