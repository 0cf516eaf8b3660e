package unnamed;

import ada.Addons.MyBillingManager;

import android.content.Context;

/**
 * Posted work: kind 6 connects billing again after the store dropped it; kind 7 ends the loading
 * overlay when no ad came within its time; kind 10, the update job's sync, downloads the saved
 * cities' weather and redraws the widgets.
 */
public final class DelayedTask implements Runnable {
    private final byte kind;

    public DelayedTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                MyBillingManager manager = MyBillingManager.sInstance;
                if (manager != null) {
                    manager.connectAndQuery();
                }
                break;
            case 7:
                AdManager.overlayTimeoutTask = null;
                AdManager.skipAd("loader_timeout");
                break;
            case 10:
                Context context = AppHolder.getAppContext();
                SyncState.active = true;
                try {
                    UpdateHelper.updateAll(context);
                    WidgetUtils.renderAllWidgets(WidgetUtils.loadWidgetItems(context), context, true);
                } finally {
                    SyncState.active = false;
                }
                break;
            default:
                break;
        }
    }
}
