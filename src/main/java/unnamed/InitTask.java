package unnamed;

import ada.Addons.MyBillingManager;

/** Connects billing and loads the products and purchases, on the main thread. */
public final class InitTask implements Runnable {
    private final MyBillingManager manager;

    public InitTask(MyBillingManager manager, byte kind) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.connectAndQuery();
    }
}
