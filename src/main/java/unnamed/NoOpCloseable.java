package unnamed;

/**
 * A [CloseableHandle] whose close does nothing.
 */
public final class NoOpCloseable implements CloseableHandle {
    @Override
    public final void close() {
    }
}
