/*
 * Handler2 whose handle always throws the error ErrorReporter.error builds from the value. Loading
 * the class creates INSTANCE first and then runs two separate O_2 chains, one for tags 1 to 11 and
 * one for tags 12 to 14.
 */
package app.util;

import androidx.camera.camera2.internal.O_2;

import app.adapter.ErrorReporter;
import handlers.Handler2;

import java.util.Collections;
import java.util.HashMap;

public final class UnsupportedCallback9 implements Handler2 {
    /**
     * Assigned before the static block, because static initializers run in textual order.
     */
    public static final UnsupportedCallback9 INSTANCE = new UnsupportedCallback9();

    static {
        // Builds the bindings for tags 1 to 11 and 12 to 14; the results are not kept.
        HashMap map = O_2.y(Binding.class, O_2.k(
                O_2.y(Binding.class, O_2.k(
                O_2.y(Binding.class, O_2.k(
                O_2.y(Binding.class, O_2.k(
                O_2.y(Binding.class, O_2.k(
                O_2.y(Binding.class, O_2.k(
                O_2.y(Binding.class, O_2.k(
                O_2.y(Binding.class, O_2.k(
                O_2.y(Binding.class, O_2.k(
                O_2.y(Binding.class, O_2.k(
                O_2.y(Binding.class, new BindingFactory(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11));
        // Copies map into a new HashMap before wrapping it read-only, so the wrapper would not
        // show later changes made to map.
        Collections.unmodifiableMap(new HashMap<>(map));
        // This chain starts from its own factory tagged 12 and does not reuse map.
        O_2.C(O_2.y(Binding.class, O_2.k(
                O_2.y(Binding.class, O_2.k(
                O_2.y(Binding.class, new BindingFactory(12)), 13)), 14)));
    }

    public UnsupportedCallback9() {
        super();
    }

    @Override
    public final void handle(Object value, Object target) {
        throw ErrorReporter.error(value);
    }
}
