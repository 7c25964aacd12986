package app.crash;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class AbstractScopeBase extends MainCoroutineDispatcher implements Delay {

    /**
     * The scope argument is ignored; both constructors do the same.
     */
    public AbstractScopeBase(DefaultConstructorMarker scope) {
        this();
    }

    public AbstractScopeBase() {
    }
}
