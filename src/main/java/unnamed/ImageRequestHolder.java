/*
 * Tracks one image request bound to an ImageView, together with the listeners, callbacks and
 * bitmap attached for it. token acts as a generation counter: reset() increments it, so
 * completeIfCurrent acts only for the token of the live request. reset() detaches every registered
 * hook, hides the view and recycles the bitmap, which leaves the holder ready for reuse.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public final class ImageRequestHolder {
    public final Handler handler=new Handler(Looper.getMainLooper());
    public long token;
    public ImageView imageView;
    public View view;
    public TimeoutTask timeoutRunnable;
    public ImageLayoutListener layoutListener;
    public ViewTreeObserver observer;
    public ImagePreDrawListener preDrawListener;
    public PendingViewTask pendingRunnable;
    public CompletionAction pendingAction;
    public boolean attached;
    public Bitmap bitmap;

    public ImageRequestHolder() {
    }

    public final void reset() {
        token++;
        TimeoutTask timeout = this.timeoutRunnable;
        Handler handler = this.handler;
        if (timeout != null) {
            handler.removeCallbacks(timeout);
        }
        this.timeoutRunnable=null;
        this.pendingAction=null;

        if(preDrawListener!=null){
            ViewTreeObserver observer=this.observer;
            // A ViewTreeObserver that is no longer alive throws IllegalStateException on removal,
            // so the listener is removed only from a live one.
            if(observer!=null && observer.isAlive()){
                observer.removeOnPreDrawListener(preDrawListener);
            }
        }
        this.preDrawListener=null;
        this.observer=null;

        View view=this.view;
        if(view!=null){
            ImageLayoutListener listener=layoutListener;
            if(listener!=null){
                view.removeOnLayoutChangeListener(listener);
            }
        }
        this.view=null;
        layoutListener=null;

        ImageView imageView=this.imageView;
        this.imageView=null;

        if(imageView!=null){
            PendingViewTask pendingRunnable=this.pendingRunnable;
            if(pendingRunnable!=null) {
                imageView.removeCallbacks(pendingRunnable);
            }
            // The drawable is cleared before the bitmap is recycled below, so the view never draws
            // a recycled bitmap.
            imageView.setImageDrawable(null);
            imageView.setVisibility(View.GONE);
            if(imageView.getParent() instanceof ViewGroup){
                // The DispatchTask, given the view and its current parent, is posted to the main
                // handler instead of running during reset.
                handler.post(new DispatchTask(imageView,(ViewGroup) imageView.getParent(),(byte)25));
            }
        }
        this.pendingRunnable=null;
        Bitmap bitmap=this.bitmap;
        this.bitmap=null;

        // The isRecycled check keeps a bitmap from being recycled twice.
        if(bitmap!=null && !bitmap.isRecycled()){
            bitmap.recycle();
        }
    }

    public final void completeIfCurrent(long arg) {
        if(arg==token){
            CompletionAction pendingAction=this.pendingAction;
            this.pendingAction=null;
            if(pendingAction!=null){
                pendingAction.run();
            }
            // The pending action may itself reset the holder, which bumps token; this second check
            // then skips a double reset.
            if(arg==token){
                reset();
            }
        }
    }
}
