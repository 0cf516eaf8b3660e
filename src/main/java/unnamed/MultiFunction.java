/*
 * Implements three callback interfaces in one class, with kind choosing the behaviour. apply maps
 * a Display when kind is 26, and a WindowManager otherwise, through Pi.a. get returns one of the
 * lazily provided executors in ExecutorsRegistrar for kinds 5 to 7, the shared main-thread
 * executor for kind 8, and the Firebase installations component otherwise; a delegates to N1.a.
 * The static helpers either read one Insets edge or throw IllegalArgumentException or
 * IllegalStateException with a concatenated message.
 */
package unnamed;

import android.graphics.Insets;
import android.view.Display;
import android.view.WindowManager;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.impl.N1;
import io.appmetrica.analytics.impl.Pi;
import io.appmetrica.analytics.impl.Q5;

import java.util.concurrent.ScheduledExecutorService;

public final class MultiFunction implements ComponentFactory, Q5, FunctionWithThrowable {
   public final byte kind;

   public MultiFunction(byte kind) {
      this.kind = kind;
   }

   public static int getBottom(Insets insets) {
      return insets.bottom;
   }

   public static int getRight(Insets insets) {
      return insets.right;
   }

   public static int getTop(Insets insets) {
      return insets.top;
   }

   public static void throwIllegalArgument(Object value, String prefix) {
      // The prefix comes first in the message even though it is the second parameter; for example
      // (42, "bad: ") gives "bad: 42".
      throw new IllegalArgumentException(prefix + value);
   }

   public static void throwIllegalArgumentWithCause(String prefix, Object value, Throwable cause) {
      throw new IllegalArgumentException(prefix + value, cause);
   }

   public static void throwIllegalArgumentWithFloat(String prefix, float number, Object suffix) {
      throw new IllegalArgumentException(prefix + number + suffix);
   }

   public static void throwIllegalArgumentWithThree(String prefix, Object first, Object second, Object third) {
      throw new IllegalArgumentException(prefix + first + second + third);
   }

   public static void throwIllegalState(Object first, Object second, Object third, Throwable cause) {
      // The leading empty string forces text concatenation, so the three objects are joined with
      // null shown as "null".
      throw new IllegalStateException("" + first + second + third, cause);
   }

   public static void throwIllegalStateWithMessage(Object value, String prefix) {
      throw new IllegalStateException((prefix + value).toString());
   }

   public static void throwIllegalStateWithText(Object value, String prefix) {
      throw new IllegalStateException(prefix + value);
   }

   public static void throwUnexpectedRepeatedTag(int tag, int nonPackedTag, int packedTag) {
      // For example, tags 10, 8 and 9 give a message naming tag 10 with non-packed variant 8 and
      // packed variant 9.
      throw new IllegalArgumentException("Unexpected repeated extension tag " + tag + ", unequal to both non-packed variant " + nonPackedTag + " and packed variant " + packedTag);
   }

   @Override
   public Object apply(Object value) {
      switch(this.kind) {
      case 26:
         return Pi.a((Display)value);
      default:
         return Pi.a((WindowManager)value);
      }
   }

   @Override
   public Object get(Scope scope) {
      switch(this.kind) {
      case 5:
         return (ScheduledExecutorService)ExecutorsRegistrar.a.get();
      case 6:
         return (ScheduledExecutorService)ExecutorsRegistrar.c.get();
      case 7:
         return (ScheduledExecutorService)ExecutorsRegistrar.b.get();
      case 8:
         LazyProvider lazyExecutor = ExecutorsRegistrar.a;
         return MainThreadExecutor.INSTANCE;
      default:
         return FirebaseInstallationsRegistrar.a(scope);
      }
   }

   @Override
   public boolean a(Throwable exception) {
      return N1.a(exception);
   }
}
