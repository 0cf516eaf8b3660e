package unnamed;

/** An app entry: whether the next start is a new one, and the loading overlay with its deadline. */
public final class EntryState {
    public boolean pending;
    public boolean showLoader;
    public long loaderDeadline;
}
