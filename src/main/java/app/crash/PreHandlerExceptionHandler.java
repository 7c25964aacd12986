/*
 * Coroutine exception handler that passes an exception to the thread's uncaught-exception
 * pre-handler, only on API 26 and 27. It finds the static getUncaughtExceptionPreHandler method on
 * Thread by reflection, and it does so once. The Method it finds, or null, is cached in a volatile
 * field. Each call to handleException reads that cache through getPreHandler. On other API levels,
 * or when no handler is found, the exception is dropped.
 */
package app.crash;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Forwards exceptions to the thread's uncaught-exception pre-handler, obtained through
 * {@code Thread.getUncaughtExceptionPreHandler} by reflection, on Android O - O MR1 (API 26-27).
 */
public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    /**
     * The instance itself marks "not looked up yet". After the first lookup the field holds the
     * Method or null, so a failed lookup is cached too and is never retried.
     */
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    public final Method getPreHandler() {
        Object handler = _preHandler;
        if (handler != this) return (Method) handler;
        // retrieve reflective method reference and store it in _preHandler
        Method actualMethodOrNull = null;
        try {
            Method method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
            // A method that exists but is not both public and static is treated the same as a
            // missing one.
            if (Modifier.isPublic(method.getModifiers()) && Modifier.isStatic(method.getModifiers())) {
                actualMethodOrNull = method;
            }
        } catch (Throwable ignored) {
        }
        _preHandler = actualMethodOrNull;
        return actualMethodOrNull;
    }

    @Override public void handleException(CoroutineContext context, Throwable exception) {
        int sdk = Build.VERSION.SDK_INT;
        if (Build.VERSION_CODES.O <= sdk && sdk < Build.VERSION_CODES.P) { // Android O to Android O MR1
            Method preHandler = getPreHandler();
            Object result;
            try {
                // The target is static, so invoke takes a null receiver. Reflective failures are
                // rethrown unchecked, while a non-handler result is ignored.
                result = preHandler != null ? preHandler.invoke(null) : null;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            final Thread.UncaughtExceptionHandler handler = result instanceof Thread.UncaughtExceptionHandler
                    ? (Thread.UncaughtExceptionHandler) result : null;
            if(handler != null){
                handler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }

}
