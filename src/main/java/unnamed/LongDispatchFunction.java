/*
 * Unboxes the argument as a Long and passes it, with the stored target and source, to yads.no1.a
 * for kind 0 or to yads.no1.b otherwise, returning that call's result.
 */
package unnamed;

import yads.to1;

public final class LongDispatchFunction implements Function1 {
   public final byte kind;
   public final to1 target;
   public final yads.no1 source;

   public LongDispatchFunction(to1 target, yads.no1 source, byte kind) {
      this.kind = kind;
      this.target = target;
      this.source = source;
   }

   @Override
   public final Object invoke(Object value) {
      byte kind = this.kind;
      yads.no1 source = this.source;
      to1 target = this.target;
      // A null or non-Long argument throws here, before any dispatch.
      long longValue = (Long)value;
      switch(kind) {
      case 0:
         return yads.no1.a(target, source, longValue);
      default:
         return yads.no1.b(target, source, longValue);
      }
   }
}
