/*
 * Handler2 that rejects every call by throwing the error ErrorReporter.error makes from the value.
 * Its static block runs the O_2 chain for tags 1 and 2.
 */
package app.util;

import androidx.camera.camera2.internal.O_2;

import app.adapter.ErrorReporter;
import handlers.Handler2;

public final class UnsupportedCallback10 implements Handler2 {
    /**
     * Assigned ahead of the static block, because static initializers run in textual order.
     */
    public static final UnsupportedCallback10 INSTANCE = new UnsupportedCallback10();

    static {
        // Builds the bindings for tags 1 and 2; the result is not kept.
        O_2.C(O_2.y(Binding.class, O_2.k(
                O_2.y(Binding.class, new BindingFactory(1)), 2)));
    }

    public UnsupportedCallback10() {
        super();
    }

    @Override
    public final void handle(Object value, Object target) {
        throw ErrorReporter.error(value);
    }
}
