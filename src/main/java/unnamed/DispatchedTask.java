/*
 * Base for a scheduler task that resumes a coroutine continuation. run takes the state from the
 * subclass and installs the continuation's thread-context elements. It then resumes with a failure
 * if the state is an exceptional completion, or if a cancellable resume mode finds the job
 * inactive; otherwise it resumes with the successful value, and the thread context is restored
 * afterwards. Any throwable escaping this is wrapped in CoroutinesInternalError and passed to the
 * coroutine exception handler of the delegate's context. Subclasses supply the delegate and the
 * state, and may override result extraction and cancelResult.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public abstract class DispatchedTask extends SchedulerTask {
   /**
    * Modes 1 and 2 are the cancellable modes that run checks against the job.
    */
   public int resumeMode;

   public DispatchedTask(int resumeMode) {
      super(0L, false);
      this.resumeMode = resumeMode;
   }

   public void cancelResult$kotlinx_coroutines_core(CancellationException cause) {
   }

   public abstract Continuation getDelegate$kotlinx_coroutines_core();

   /**
    * Returns the cause only when state is a CompletedExceptionally; any other state, including
    * null, yields null, which run treats as success.
    */
   public Throwable getExceptionalResult$kotlinx_coroutines_core(Object state) {
      CompletedExceptionally exceptionally;
      if (state instanceof CompletedExceptionally) {
         exceptionally = (CompletedExceptionally)state;
      } else {
         exceptionally = null;
      }

      Throwable cause;
      if (exceptionally != null) {
         cause = exceptionally.cause;
      } else {
         cause = null;
      }

      return cause;
   }

   public Object getSuccessfulResult$kotlinx_coroutines_core(Object state) {
      return state;
   }

   public final void handleFatalException(Throwable exception) {
      CoroutinesInternalError error = new CoroutinesInternalError("Fatal exception in coroutines machinery for " + this
            + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", exception);
      CoroutineExceptions.handleCoroutineException(this.getDelegate$kotlinx_coroutines_core().getContext(), error);
   }

   public abstract Object takeState$kotlinx_coroutines_core();

   @Override
   public final void run() {
      try {
         // A delegate that is not a DispatchedContinuation throws ClassCastException, which the
         // outer catch reports through handleFatalException.
         DispatchedContinuation delegate = (DispatchedContinuation)this.getDelegate$kotlinx_coroutines_core();
         Continuation continuation = delegate.continuation;
         Object countOrElement = delegate.countOrElement;
         CoroutineContext context = continuation.getContext();
         Object oldValue = ThreadContexts.updateThreadContext(context, countOrElement);
         Symbol noThreadElements = ThreadContexts.NO_THREAD_ELEMENTS;
         UndispatchedCoroutine undispatched;
         // When context elements were installed, an undispatched coroutine may take over the
         // restore; its clearThreadContext result in the finally block decides whether the restore
         // runs here.
         if (oldValue != noThreadElements) {
            undispatched = UndispatchedSupport.updateUndispatchedCompletion(continuation, context, oldValue);
         } else {
            undispatched = null;
         }

         try {
            CoroutineContext resumeContext = continuation.getContext();
            Object state = this.takeState$kotlinx_coroutines_core();
            Throwable exception = this.getExceptionalResult$kotlinx_coroutines_core(state);
            Job job = null;
            if (exception == null) {
               int mode = this.resumeMode;
               // Only cancellable resume modes look at the job
               boolean cancellable;
               if (mode != 1 && mode != 2) {
                  cancellable = false;
               } else {
                  cancellable = true;
               }

               if (cancellable) {
                  job = (Job)resumeContext.get(JobKey.INSTANCE);
               }
            }

            // The job is looked up only when there is no exceptional result, so an inactive job
            // turns a would-be success into the job's CancellationException; cancelResult is
            // notified before resuming.
            if (job != null && !job.isActive()) {
               CancellationException cause = ((JobSupport)job).getCancellationException();
               this.cancelResult$kotlinx_coroutines_core(cause);
               continuation.resumeWith(new ResultFailure(cause));
            } else if (exception != null) {
               continuation.resumeWith(new ResultFailure(exception));
            } else {
               continuation.resumeWith(this.getSuccessfulResult$kotlinx_coroutines_core(state));
            }
         } finally {
            // Runs in finally so the thread's previous context comes back even when resumeWith
            // throws.
            if (undispatched == null || undispatched.clearThreadContext()) {
               ThreadContexts.restoreThreadContext(context, oldValue);
            }
         }
      } catch (Throwable exception) {
         this.handleFatalException(exception);
      }
   }
}
