/*
 * Kotlin function reference to Iterable.iterator(). invoke casts its single argument to Iterable
 * and returns that argument's iterator, so a non-Iterable argument throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class IterableIteratorFunction extends FunctionReferenceImpl implements Function1 {

   /**
    * Shared instance with arity 1, matching Function1.
    */
   public static final IterableIteratorFunction INSTANCE = new IterableIteratorFunction(1, Iterable.class, "iterator", "iterator()Ljava/util/Iterator;", 0);


   public IterableIteratorFunction(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object value) {
      return ((Iterable)value).iterator();
   }
}
