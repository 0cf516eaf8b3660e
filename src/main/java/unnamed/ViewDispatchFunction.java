/*
 * Calls yads.tv0.a with the stored target, the stored view and the argument, and returns the
 * result. The argument is cast to yads.ov0 for kind 0 and to String for any other kind.
 */
package unnamed;

import android.view.View;

public final class ViewDispatchFunction implements Function1 {
   public final byte kind;
   public final yads.tv0 target;
   public final View view;

   public ViewDispatchFunction(yads.tv0 target, View view, byte kind) {
      this.kind = kind;
      this.target = target;
      this.view = view;
   }

   @Override
   public final Object invoke(Object value) {
      byte kind = this.kind;
      View view = this.view;
      yads.tv0 target = this.target;
      switch(kind) {
      case 0:
         return yads.tv0.a(target, view, (yads.ov0)value);
      default:
         return yads.tv0.a(target, view, (String)value);
      }
   }
}
