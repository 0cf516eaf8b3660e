package unnamed;

/** The outcome of a request: 1 for an answer to use. */
public final class StatusHolder {

    public int status;

    public Integer getStatus() {
        return status;
    }
}
