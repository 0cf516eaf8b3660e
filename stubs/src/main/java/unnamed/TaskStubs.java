/*
 * Plain stand-ins for the renamed internals of Play services' Tasks API that BillingTaskRunnable's
 * library branches reach: a task, its listeners and continuations. Nothing in the app creates them.
 */
package unnamed;

import java.util.concurrent.Executor;

/** A task's outcome. */
abstract class g31 {
    abstract Exception b();

    abstract Object c();

    abstract void a(s02 executor, f42 continuation);
}

/** A task whose outcome is set once. */
class zm2 extends g31 {
    xn2 b = new xn2();
    private Object result;
    private Exception failure;

    void e(Object value) {
        result = value;
    }

    void f(Exception error) {
        failure = error;
    }

    void i() {
    }

    @Override
    Exception b() {
        return failure;
    }

    @Override
    Object c() {
        return result;
    }

    @Override
    void a(s02 executor, f42 continuation) {
    }
}

/** A task's listener queue. */
class xn2 {
    void i(t92 listener) {
    }
}

/** A listener registered with its executor. */
class t92 {
    final Object e = new Object();
    Object f;

    t92(Executor executor, ak0 listener) {
        this.f = listener;
    }

    t92(Executor executor, xj0 listener) {
        this.f = listener;
    }
}

interface ak0 {
    void onFailure(Exception failure);
}

interface ek0 {
    void onSuccess(Object result);
}

interface yj0 {
    void onComplete(g31 task);
}

interface xj0 {
}

/** A continuation from one task to the next. */
class f42 implements ak0, xj0 {
    static final class Step {
        Object d(g31 task) {
            return task;
        }
    }

    zm2 f = new zm2();
    Step e = new Step();

    @Override
    public void onFailure(Exception failure) {
        f.f(failure);
    }
}

class vu0 extends RuntimeException {
}

class s02 implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}

class j31 {
    static final s02 b = new s02();
}
