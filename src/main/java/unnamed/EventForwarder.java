/*
 * Forwards a callback value, cast to yads.ef, together with the stored target, label and two long
 * values, to yads.rn0.a when kind is 0 or to yads.rn0.b for any other kind.
 */
package unnamed;

import yads.ob3;

public final class EventForwarder implements ob3 {
   public final byte kind;
   public final yads.cf target;
   public final String label;
   public final long firstValue;
   public final long secondValue;

   public EventForwarder(yads.cf target, String label, long firstValue, long secondValue, byte kind) {
      this.kind = kind;
      this.target = target;
      this.label = label;
      this.firstValue = firstValue;
      this.secondValue = secondValue;
   }

   @Override
   public final void invoke(Object value) {
      switch(this.kind) {
      case 0: {
         long secondValue = this.secondValue;
         // A value of any other type throws ClassCastException here.
         yads.ef event = (yads.ef)value;
         yads.rn0.a(this.target, this.label, this.firstValue, secondValue, event);
         return;
      }
      default: {
         long secondValue = this.secondValue;
         yads.ef event = (yads.ef)value;
         yads.rn0.b(this.target, this.label, this.firstValue, secondValue, event);
      }
      }
   }
}
