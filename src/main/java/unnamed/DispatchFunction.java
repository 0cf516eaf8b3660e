/*
 * Serves as a one-argument function whose behaviour is chosen by the kind byte stored with the
 * target. Kind 0 formats one element of a collection's string form. Kind 1 completes a completion
 * target with null and returns VoidResult.INSTANCE. Every other kind casts the target and argument
 * to fixed types and forwards them to a static method, unboxing Long, Boolean, Integer or Double
 * arguments first. A target or argument that does not match its kind fails with ClassCastException
 * at the cast.
 */
package unnamed;

import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;

import com.monetization.ads.mediation.base.MediatedAdRequestError;

import java.util.List;

import yads.aw2;
import yads.bw2;
import yads.e54;
import yads.gz5;
import yads.kj3;
import yads.km3;
import yads.np3;
import yads.nr5;
import yads.qv3;
import yads.td4;
import yads.to1;
import yads.ur5;
import yads.wm3;
import yads.x34;
import yads.xk5;

public final class DispatchFunction implements UnaryFunction {
   public final byte kind;
   public final Object target;

   /**
    * The caller must pair kind with a target of the type its switch case casts to, or invoke fails
    * on the first cast.
    */
   public DispatchFunction(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * The source argument is not stored; only the target is kept, under the fixed kind 1.
    */
   public DispatchFunction(CompletionTarget target, CompletionSource source) {
      this.kind = 1;
      this.target = target;
   }

   @Override
   public final Object invoke(Object object) {
      byte kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 0:
         // The comparison is by identity, so a collection that contains itself prints "(this
         // Collection)" instead of recursing. Any other element, null included, goes through
         // String.valueOf.
         return object == ((BaseCollection)target) ? "(this Collection)" : String.valueOf(object);
      case 1:
         CompletionTarget completionTarget = (CompletionTarget)target;
         Throwable throwable = (Throwable)object;
         // The target is completed with null whatever throwable arrives, and the unit result is
         // returned.
         completionTarget.complete(null);
         return VoidResult.INSTANCE;
      case 2:
         return com.monetization.ads.mediation.appopenad.b.a((yads.md2)target, (np3)object);
      case 3:
         return com.monetization.ads.mediation.appopenad.b.a((com.monetization.ads.mediation.appopenad.b)target, (np3)object);
      case 4:
         return bw2.a((BindingContext)target, (aw2)object);
      case 5:
         return com.monetization.ads.mediation.interstitial.c.a((com.monetization.ads.mediation.interstitial.c)target, (np3)object);
      case 6:
         // Unboxing a null argument here, or in the other primitive cases, throws
         // NullPointerException before the call.
         return yads.cb1.a((yads.fb1)target, ((Long)object).longValue());
      case 7:
         return yads.cd1.a((yads.je1)target, ((Boolean)object).booleanValue());
      case 8:
         return yads.db2.a((yads.db2)target, ((Integer)object).intValue());
      case 9:
         return gz5.a((gz5)target, (td4)object);
      case 10:
         return yads.ig.a((yads.ig)target, (Throwable)object);
      case 11:
         return yads.im1.a((yads.dv0)target, (yads.d62)object);
      case 12:
         return yads.jv1.a((yads.jv1)target, (String)object);
      case 13:
         return yads.jz0.a(target, (List)object);
      case 14:
         return kj3.a((kj3)target, (qv3)object);
      case 15:
         return km3.a((km3)target, (MediatedAdRequestError)object);
      case 16:
         return yads.lr.a((yads.lr)target, (Throwable)object);
      case 17:
         return yads.no1.a((to1)target, ((Boolean)object).booleanValue());
      case 18:
         return yads.qi1.a((yads.jj1)target, ((Boolean)object).booleanValue());
      case 19:
         return yads.qr1.a((yads.r02)target, (Spanned)object);
      case 20:
         return yads.rs.a((View)target, ((Double)object).doubleValue());
      case 21:
         return yads.rs.a((ViewGroup)target, ((Boolean)object).booleanValue());
      case 22:
         return yads.t12.a((yads.t12)target, (yads.u12)object);
      case 23:
         return yads.tl0.a((yads.tl0)target, ((Integer)object).intValue());
      case 24:
         return ur5.a((ur5)target, (nr5)object);
      case 25:
         return yads.v12.a((yads.v12)target, (yads.tv)object);
      case 26:
         return wm3.a((wm3)target, (np3)object);
      case 27:
         return x34.a((x34)target, (qv3)object);
      case 28:
         return yads.x52.a((yads.x52)target, (nr5)object);
      // The default branch handles kind 29 and every other byte value, negatives included.
      default:
         return xk5.a((xk5)target, (e54)object);
      }
   }
}
