/*
 * Handler2 whose handle never returns normally; it throws the error ErrorReporter.error builds
 * from its first argument. Class loading also runs the O_2 chain for tags 1 to 3.
 */
package app.util;

import androidx.camera.camera2.internal.O_2;

import app.adapter.ErrorReporter;
import handlers.Handler2;

public final class UnsupportedCallback11 implements Handler2 {
    /**
     * Created before the static block runs; the public constructor still allows more instances.
     */
    public static final UnsupportedCallback11 INSTANCE = new UnsupportedCallback11();

    static {
        // Builds the bindings for tags 1 to 3; the result is not kept.
        O_2.C(O_2.y(Binding.class, O_2.k(
                O_2.y(Binding.class, O_2.k(
                O_2.y(Binding.class, new BindingFactory(1)), 2)), 3)));
    }

    public UnsupportedCallback11() {
        super();
    }

    @Override
    public final void handle(Object value, Object target) {
        throw ErrorReporter.error(value);
    }
}
