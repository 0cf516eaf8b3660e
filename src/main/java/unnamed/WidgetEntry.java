package unnamed;

/** A placed widget: its id, its style and its city. */
public final class WidgetEntry {

    public int widgetId;
    public int style;
    public String cityId;
}
