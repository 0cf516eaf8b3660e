/*
 * Animation listener that runs its stored Runnable when the animation ends and does nothing on
 * start or repeat. Kind 0 casts the action to PendingRunnable and runs it without a null check;
 * any other kind runs it only when it is non-null.
 */
package unnamed;

import android.view.animation.Animation;

public final class AnimationEndCallback implements Animation.AnimationListener {

   public final byte kind;
   public final Runnable endAction;


   public AnimationEndCallback(Runnable endAction, byte kind) {
      this.kind = kind;
      this.endAction = endAction;
   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      byte currentKind = this.kind;
      Runnable action = this.endAction;
      switch(currentKind) {
      case 0:
         ((PendingRunnable)action).run();
         return;
      default:
         if(action != null) {
            // Any Exception or OutOfMemoryError from the action is dropped, so the end callback
            // returns normally.
            try {
               action.run();
            } catch (Exception ignored) {
               ;
            } catch (OutOfMemoryError ignored) {
               ;
            }
         }

      }
   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
      byte currentKind = this.kind;
   }

   @Override
   public final void onAnimationStart(Animation animation) {
      byte currentKind = this.kind;
   }
}
