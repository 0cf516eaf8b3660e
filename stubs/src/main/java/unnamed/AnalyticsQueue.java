/*
 * Part of the Firebase Analytics stand-in (see FirebaseAnalytics): the client's queue of logging
 * work, run at once here.
 */
package unnamed;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsQueue {
    public void enqueue(Runnable task) {
        task.run();
    }
}

/** Logs one event on the client that queued it. */
class LogEventTask implements Runnable {
    private final AnalyticsQueue queue;
    private final String name;
    private final Bundle params;

    LogEventTask(AnalyticsQueue queue, String origin, String name, Bundle params, boolean flag) {
        this.queue = queue;
        this.name = name;
        this.params = params;
    }

    public void run() {
        ((FirebaseAnalytics.Client) queue).zzh(name, params);
    }
}
