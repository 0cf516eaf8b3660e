package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/**
 * Drawables decoded off the main thread (TaskRunner kind 2), each placed on the main thread at
 * its index; onComplete runs after the last one.
 */
public final class BitmapBatch {
    public volatile boolean cancelled;
    public final Bitmap[] bitmaps;
    public final int lastIndex;
    public final Runnable onComplete;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public BitmapBatch(int count, Runnable onComplete) {
        this.bitmaps = new Bitmap[count];
        this.lastIndex = count - 1;
        this.onComplete = onComplete;
    }
}
