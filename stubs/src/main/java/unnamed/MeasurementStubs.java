/*
 * Plain stand-ins for the renamed internals of Google's app measurement (Firebase Analytics) that
 * BillingTaskRunnable's library branches reach. The app does not run that SDK: these classes only
 * hold what those branches read and write, and do nothing else.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/** The measurement service. */
class sb2 {
    h92 h = new h92();
    Context c;
    ia2 g = new ia2();
    Object m = new Object();
    aj2 j = new aj2();
    pk2 k = new pk2();
    kb2 i = new kb2();
    ei2 service = new ei2();
    l82 info = new l82();

    static void m(Object component) {
    }

    static void l(Object component) {
    }

    static void k(Object component) {
    }

    ei2 o() {
        return service;
    }

    boolean a() {
        return false;
    }

    l82 q() {
        return info;
    }
}

/** The measurement log, by level. */
class h92 {
    static final class Level {
        void a(String message) {
        }

        void b(Object value, String message) {
        }
    }

    Level o = new Level();
    Level h = new Level();
    Level m = new Level();
    Level p = new Level();
    Level n = new Level();
}

/** The connection to the measurement service. */
class ei2 {
    Object c;
    b82 f;
    ExecutorService i;

    boolean C() {
        return f != null;
    }

    void l() {
    }

    void m() {
    }

    void y() {
    }

    void A() {
    }

    boolean u() {
        return false;
    }

    boolean v() {
        return false;
    }

    void z(Runnable task) {
    }

    nl2 B(boolean full) {
        return new nl2();
    }

    void E(nx1 property) {
    }

    void w(ComponentName name) {
    }
}

class hk2 {
    ArrayList r;

    void W() {
    }

    kb2 d() {
        return new kb2();
    }

    void q() {
    }

    nl2 Q(String appId) {
        return null;
    }

    void a0(nx1 property, nl2 app) {
    }

    void b0(nx1 property, nl2 app) {
    }
}

class be2 {
}

class kb2 {
    void l() {
    }
}

class yf2 {
    Object c;

    void l() {
    }

    void m() {
    }
}

/** A screen as reported to the service. */
class ng2 {
    long c;
    String a;
    String b;
}

interface l32 {
    void l(Object result);
}

interface b82 {
    void n(long id, String name, String className, String packageName);
}

class ka2 {
    static final class Holder {
        sb2 a;
    }

    Holder d = new Holder();
    String c;
}

interface s12 {
}

class hq1 {
    Parcel E() {
        return Parcel.obtain();
    }

    Parcel d(Parcel data, int code) {
        // Returns the request parcel itself as the reply and makes no binder call, whereas the
        // Play services proxy base transacts with the code and returns a fresh reply.
        return data;
    }
}

class q12 extends hq1 implements s12 {
}

class n12 {
    static void b(Parcel parcel, Bundle bundle) {
    }

    static Object a(Parcel parcel, Parcelable.Creator creator) {
        // Always gives null and reads nothing, whereas Play services reads a presence int and then
        // builds the object with the creator.
        return null;
    }
}

class zh2 {
    boolean c;
    ei2 e;
}

class aj2 {
    Object c;
}

class ia2 {
    static final class Value {
        long a() {
            return 0L;
        }
    }

    Value s = new Value();
    SharedPreferences prefs;

    id2.Consent s() {
        return new id2.Consent();
    }

    boolean u(long now) {
        return false;
    }

    void l() {
    }

    SharedPreferences p() {
        return prefs;
    }
}

enum id2 {
    ANALYTICS_STORAGE;

    static final class Consent {
        boolean i(id2 type) {
            return false;
        }
    }
}

class pk2 {
    void b0(l32 callback, Long value) {
    }

    i12 U(String name, Bundle params, String origin, long time, long delay, boolean checked) {
        return new i12();
    }
}

class y02 {
    int a;
    String b;

    static y02 b(String value) {
        return new y02();
    }
}

class kd2 {
    static boolean l(int proposed, int stored) {
        return proposed <= stored;
    }
}

class xh2 implements Runnable {
    xh2(ei2 service, byte kind) {
    }

    @Override
    public void run() {
    }
}

class jh2 implements Runnable {
    jh2(ei2 service, nl2 app, byte kind) {
    }

    @Override
    public void run() {
    }
}

class nl2 {
}

class i12 {
}

class lk2 {
    lk2(long timestamp, Object value, String name, String origin) {
    }
}

/** A conditional user property. */
class nx1 {
    static final class Event {
        Object h() {
            return null;
        }
    }

    Event e = new Event();
    String c;

    nx1(String appId, String origin, lk2 property, long created, boolean active, String triggerName, i12 timedOut,
            long timeout, i12 triggered, long timeToLive, i12 expired) {
        // Keeps only the app id and drops the other arguments, so the origin, property, timestamps
        // and events stay unset.
        this.c = appId;
    }
}

class yc2 {
    hk2 a;
}

class l82 {
    String t;

    void q() {
    }
}

class q11 {
    static void v(Object value) {
    }

    static void s(String value) {
    }

    static void J(String value, android.app.Activity activity) {
    }
}
