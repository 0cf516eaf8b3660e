package unnamed;

/**
 * Brings the ads up to date with the billing state: kind 9 when a query starts or ends, kind 3
 * when purchases were processed, which may also let an ad load for the new state.
 */
public final class UiTask implements Runnable {
    private final byte kind;

    public UiTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        AdManager.updateOwnership();
        if (kind == 3) {
            AdManager.requestAd();
        }
    }
}
