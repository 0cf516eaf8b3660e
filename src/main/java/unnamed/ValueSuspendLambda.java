/*
 * Two-argument suspend lambda that reports whether its argument is not a ClosedState. invoke
 * creates a fresh instance holding the value and runs it at once, returning true or false without
 * suspending.
 */
package unnamed;

public final class ValueSuspendLambda extends SuspendLambda implements Function2 {
   public Object value;

   @Override
   public final Continuation create(Object value, Continuation completion) {
      ValueSuspendLambda lambda = new ValueSuspendLambda(2, completion);
      lambda.value = value;
      return lambda;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((ValueSuspendLambda)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      WidgetUtils.throwOnFailure(result);
      return !(this.value instanceof ClosedState);
   }

   public ValueSuspendLambda(int arity, Continuation completion) {
      super(arity, completion);
   }
}
