package app.crash;

import gb.j0_2;
import gb.m1_2;

import xa.g_2;

public abstract class AbstractScopeBase extends m1_2 implements j0_2 {

    /**
     * The scope argument is ignored; both constructors do the same.
     */
    public AbstractScopeBase(g_2 scope) {
        this();
    }

    public AbstractScopeBase() {
    }
}
