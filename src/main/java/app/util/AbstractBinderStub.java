/*
 * Abstract base joining BinderBase to BinderInterface, built with a null, zero superclass call.
 */
package app.util;

import binder.BinderBase;

public abstract class AbstractBinderStub extends BinderBase implements BinderInterface {

    public static final int flags = 0;

    protected AbstractBinderStub() {
        super(null, 0);
    }
}
