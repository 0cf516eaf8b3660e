package unnamed;

/** An entry of the saved-city drag list: a stable id and the city's id. */
public final class SearchItem {

    public final Long id;
    public final String cityId;

    public SearchItem(Long id, String cityId) {
        this.id = id;
        this.cityId = cityId;
    }
}
