/*
 * Handler2 that throws the error from ErrorReporter.error on every handle call. Its static block
 * runs a single O_2 step for tag 1.
 */
package app.util;

import androidx.camera.camera2.internal.O_2;

import app.adapter.ErrorReporter;
import handlers.Handler2;

public final class UnsupportedCallback6 implements Handler2 {
    /**
     * Set before the static block runs, by textual order.
     */
    public static final UnsupportedCallback6 INSTANCE = new UnsupportedCallback6();

    static {
        // Builds the binding for tag 1; the result is not kept.
        O_2.C(O_2.y(Binding.class, new BindingFactory(1)));
    }

    public UnsupportedCallback6() {
        super();
    }

    @Override
    public final void handle(Object value, Object target) {
        throw ErrorReporter.error(value);
    }
}
