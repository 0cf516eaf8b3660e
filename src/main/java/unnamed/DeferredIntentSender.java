/*
 * Runnable that delivers an intent through IntentDispatcher.deliver. Kind 0 first checks the
 * calling thread: on the main looper it queues a kind 1 copy of itself on BackgroundExecutor, and
 * on any other thread it delivers in place. Either way it then schedules a ContextTask when
 * Receiver.activeCount is above zero. Any other kind only delivers.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

public final class DeferredIntentSender implements Runnable {
    public final byte kind;
    public final Context context;
    public final Intent intent;

    public DeferredIntentSender(Context context, Intent intent, byte kind) {
        this.kind = kind;
        this.context = context;
        this.intent = intent;
    }

    public final void run() {
        switch (this.kind) {
            case (byte) 0:
                Context context = this.context;
                Intent intent = this.intent;
                // reads the static state of both helpers before dispatching
                boolean enabled = IntentDispatcher.enabled;
                ThreadLocal threadState = BackgroundExecutor.threadState;
                // The queued copy holds the application context and its own Intent, so later
                // changes to the caller's Intent do not reach the deferred delivery; a null intent
                // stays null.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    BackgroundExecutor.execute(new DeferredIntentSender(context.getApplicationContext(), intent == null ? null : new Intent(intent), (byte) 1));
                } else {
                    IntentDispatcher.deliver(context, intent);
                }
                // This check runs whether delivery happened in place or was only queued.
                if (Receiver.activeCount > 0) {
                    TaskScheduler.schedule(new ContextTask(context, (byte) 3), null);
                    return;
                }

                return;
            default:
                Context context2 = this.context;
                Intent intent2 = this.intent;
                IntentDispatcher.deliver(context2, intent2);
                return;
        }
    }
}
