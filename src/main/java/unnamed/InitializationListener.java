package unnamed;

/** The ads SDK's start for one attempt: its end is handled on the main thread. */
public final class InitializationListener implements com.yandex.mobile.ads.common.InitializationListener {
    private final int attempt;

    public InitializationListener(int attempt) {
        this.attempt = attempt;
    }

    @Override
    public void onInitializationCompleted() {
        AdManager.mainHandler.post(new ConfigFetchRunnable(attempt, (byte) 3));
    }
}
