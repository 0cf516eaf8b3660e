/*
 * Each exception is handed to the pre-handler that Thread's getter returns, but only on API 26 and
 * 27; on other levels the method does nothing. The getter Method is looked up once per instance
 * and cached in _preHandler, then invoked statically on each call.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

// Coroutine exception handler that, on API 26-27, passes the exception to the
// thread's uncaught-exception pre-handler looked up by reflection.

public final class ReflectiveExceptionHandler extends x1 implements ck {
    /**
     * Holds this until the lookup runs, then the Method or null; comparing with this tells "not
     * looked up yet" apart from "looked up and absent".
     */
    private volatile Object _preHandler = this;

    public ReflectiveExceptionHandler() {
        super(bk.c);
    }

    @Override
    public void handleException(xj context, Throwable exception)
            throws IllegalAccessException, InvocationTargetException {
        // O is API 26 and P is 28, so only 26 and 27 pass this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Object prop = _preHandler;
            Method getter;
            if (prop != this) {
                getter = (Method) prop;
            } else {
                Method m = null;
                try {
                    m = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // A non-public or non-static method is rejected, because it is later invoked
                    // with a null receiver.
                    if (!Modifier.isPublic(m.getModifiers())
                            || !Modifier.isStatic(m.getModifiers())) {
                        m = null;
                    }
                } catch (Throwable ignored) {
                    m = null;
                }
                _preHandler = m;  // cache even null (to avoid retry)
                getter = m;
            }
            Object result;
            if (getter != null) {
                result = getter.invoke(null);
            } else {
                result = null;
            }
            Thread.UncaughtExceptionHandler handler;
            // A result that is not an UncaughtExceptionHandler, including null, is ignored.
            if (result instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) result;
            } else {
                handler = null;
            }
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
