/*
 * Plain stand-ins for the renamed internals of Play Billing that BillingTaskRunnable's library
 * branches reach. The app's billing goes through the billing stand-in; these only hold what those
 * branches read and write.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;
import java.util.function.Consumer;

/** A billing result. */
class bc {
}

class z42 {
    static final bc k = new bc();

    static bc a(Integer code, String message) {
        return new bc();
    }
}

/** The billing client. */
class wb {
    interface SetupListener {
        void onBillingSetupFinished(bc result);
    }

    SetupListener B;

    void w(int reason, int operation, bc result) {
    }
}

class he {
    void f(bc result) {
    }
}

interface co0 {
    void onQueryPurchasesResponse(bc result, List purchases);
}

class x12 {
}

class l22 {
    static final x12 d = new x12();
}

class v22 {
    static final List g = Collections.emptyList();
}

/** A linked entry of a description. */
class ml2 {
    Object e;
    Object d;

    ml2(byte kind, boolean flag) {
    }
}

class b22 {
    static void i(String tag, String message, Throwable error) {
    }

    static void h(String tag, String message) {
    }
}

/** The license tester's billing override check. */
class z32 {
    q42 c;
    byte d;
    Consumer<bc> a;
    Runnable b;

    void a(Throwable error) {
    }
}

interface e52 extends Future {
}

interface w32 extends e52 {
    Throwable d();
}

class kc {
    static String E(String format, Object value) {
        return String.format(format, value);
    }
}

class q42 {
    void P(int code, byte mode, bc result) {
    }
}

class ce {
    void D(ut update) {
    }
}

class ut {
}

/** A description builder. */
class v7 {
    Object f;

    v7(String name, byte kind) {
        f = new ml2(kind, false);
    }
}
