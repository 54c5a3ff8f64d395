/*
 * Handler2 whose handle call always throws the error that ErrorReporter.error builds from the
 * value it receives. Loading the class first creates INSTANCE and then runs the O_2 chain over
 * tags 1 to 7.
 */
package app.util;

import androidx.camera.camera2.internal.O_2;

import app.adapter.ErrorReporter;
import handlers.Handler2;

public final class UnsupportedCallback1 implements Handler2 {
    /**
     * Shared instance, set before the static block runs because static initializers execute in
     * textual order. The constructor stays public, so other instances can still be made.
     */
    public static final UnsupportedCallback1 INSTANCE = new UnsupportedCallback1();

    static {
        // Builds the bindings for tags 1 to 7; the result is not kept.
        O_2.C(O_2.y(Binding.class, O_2.k(
                O_2.y(Binding.class, O_2.k(
                O_2.y(Binding.class, O_2.k(
                O_2.y(Binding.class, O_2.k(
                O_2.y(Binding.class, O_2.k(
                O_2.y(Binding.class, O_2.k(
                O_2.y(Binding.class, new BindingFactory(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    public UnsupportedCallback1() {
        super();
    }

    @Override
    public final void handle(Object value, Object target) {
        throw ErrorReporter.error(value);
    }
}
