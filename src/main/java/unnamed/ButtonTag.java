package unnamed;

/** The tag of a bottom-bar button: its screen's name and its place in the bar, from 0. */
public final class ButtonTag {

    public final Object name;
    public final long index;

    public ButtonTag(String name, long index) {
        this.name = name;
        this.index = index;
    }
}
