/*
 * Plain stand-ins for the renamed internals of Play services' flag store, dispatcher and camera
 * listeners that BillingTaskRunnable's library branches reach. Nothing in the app creates them.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

class ik2 {
    static final class Counter {
        Object d = new AtomicInteger();
    }

    boolean d;
    gl2 a;
    Counter f = new Counter();
    bg2 b = new bg2();
    String c;
}

class g3 {
}

class pd0 {
    static Object p(g3 task) throws ExecutionException {
        return null;
    }
}

class jl2 {
    String r() {
        return "";
    }
}

class fl2 {
    fl2(int a, int b) {
    }
}

class gl2 {
    Object d;

    gl2(jl2 snapshot, fl2 config) {
        this.d = snapshot;
    }
}

interface dl2 {
    void h();
}

class bg2 {
    AtomicReference<Object> e = new AtomicReference<>();
    AtomicReference<Object> d = new AtomicReference<>();

    te0 a() {
        return new te0();
    }
}

class nh2 {
    static final class Store {
        Object e(String packageName) {
            return null;
        }
    }

    Store a = new Store();

    static db0 b(Object future) {
        return new db0();
    }
}

class db0 {
    /**
     * Drops both the listener and the executor, so a listener registered here never runs, whereas
     * a future runs it on the executor once it completes.
     */
    void a(Runnable listener, Executor executor) {
    }
}

class xj2 {
    xj2(ik2 listener, byte kind) {
    }
}

class te0 implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}

class r1 implements Runnable {
    r1(db0 future, Class type, xj2 callback) {
    }

    @Override
    public void run() {
    }
}

class wg0 {
    static Executor M(te0 executor, r1 handler) {
        return executor;
    }
}

/** A dispatcher that drains its queue. */
class s90 {
    ak g;

    Runnable u() {
        return null;
    }
}

class ak {
    boolean s(s90 dispatcher) {
        return false;
    }

    void h(s90 dispatcher, Runnable task) {
    }
}

class fs {
    static final Object c = new Object();
}

class pn2 {
    static void s(Object context, Throwable error) {
    }
}

class gb0 {
    Object a;
}

class eb0 {
    Object a;
}

interface fb0 {
    void k(Object value);
}

class t8 {
    Object h;
    long d;
    Object f;
    Object g;
}

class w8 {
    long g;
    List f;
    List e;
    Object a;

    void a(List old, Runnable updater) {
    }
}

interface u {
    void a(Object owner);
}
