/*
 * Applies a kw2.a overload to the stored target and returns its result. The argument is cast to
 * yads.r9 for kind 0, to yads.mo2 for kind 1 and to yads.md2 for any other kind.
 */
package unnamed;

import yads.kw2;

public final class KwDispatchFunction implements Function1 {
   public final byte kind;
   public final kw2 target;

   public KwDispatchFunction(kw2 target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object value) {
      byte kind = this.kind;
      kw2 target = this.target;
      switch(kind) {
      case 0:
         return kw2.a(target, (yads.r9)value);
      case 1:
         return kw2.a(target, (yads.mo2)value);
      default:
         return kw2.a(target, (yads.md2)value);
      }
   }
}
