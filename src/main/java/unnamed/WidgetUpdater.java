package unnamed;

/** Which forecast detail panel is open. */
public final class WidgetUpdater {

    public static volatile boolean detail15Open;
    public static volatile boolean detail48Open;

    private WidgetUpdater() {
    }
}
