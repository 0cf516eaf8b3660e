package unnamed;

/** A row of the widget configuration's city list. */
public final class CityViewItem {

    public String name;
    public String country;
    public String countryIso;
    public boolean isLocation;
}
