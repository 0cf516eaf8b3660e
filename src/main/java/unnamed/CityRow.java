package unnamed;

/** A row of the search results list. */
public final class CityRow {

    public String name;
    public String state;
    public String country;
    public String distance;
    public String countryIso;
}
