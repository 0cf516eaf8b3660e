/*
 * When run, calls one of three methods on the first object, passing the other three objects as
 * arguments: b for kind 0, a for kind 1 and c for any other kind.
 */
package unnamed;

import yads.qj3;
import yads.rj3;
import yads.vb3;
import yads.xi3;

public final class QuadDispatchRunnable implements Runnable {
   public final byte kind;
   public final qj3 first;
   public final rj3 second;
   public final vb3 third;
   public final xi3 fourth;

   public QuadDispatchRunnable(qj3 first, rj3 second, vb3 third, xi3 fourth, byte kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   @Override
   public final void run() {
      byte kind = this.kind;
      xi3 fourth = this.fourth;
      vb3 third = this.third;
      rj3 second = this.second;
      qj3 first = this.first;
      switch(kind) {
      case 0:
         first.b(second, third, fourth);
         return;
      case 1:
         first.a(second, third, fourth);
         return;
      default:
         first.c(second, third, fourth);
      }
   }
}
