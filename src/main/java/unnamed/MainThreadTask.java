package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Kind 1: shows a status to the user, on the main thread. */
public final class MainThreadTask implements Runnable {

    private final Context context;
    private final String status;
    private final byte kind;

    public MainThreadTask(Context context, String status, byte kind) {
        this.context = context;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public void run() {
        Toast.makeText(context, status, Toast.LENGTH_SHORT).show();
    }
}
