/*
 * An abstract base for a main-thread coroutine dispatcher that also supports delays. Subclasses
 * supply the dispatching and the delay scheduling.
 */
package app.crash;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class HandlerDispatcher extends MainCoroutineDispatcher implements Delay {

    /**
     * The marker argument is ignored; both constructors do the same.
     */
    public HandlerDispatcher(DefaultConstructorMarker marker) {
        this();
    }

    public HandlerDispatcher() {
    }
}
