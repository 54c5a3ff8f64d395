/*
 * Stateless singleton Handler2 that refuses every call by throwing what ErrorReporter.unsupported
 * returns for the handler. At class load, after INSTANCE is created, a static block builds a map
 * from BindingFactory(1) through a chain that nests arguments 2 through 11.
 */
package app.util;

import app.adapter.ErrorReporter;
import androidx.camera.camera2.internal.O_2;
import handlers.Handler2;
import java.util.Collections;
import java.util.HashMap;

public final class UnsupportedHandlerMapped implements Handler2 {

    public static final UnsupportedHandlerMapped INSTANCE = new UnsupportedHandlerMapped();

    static {
        // The built map is only copied and wrapped; the result is not kept.
        HashMap map = O_2.y(BindingKey.class, O_2.k(O_2.y(BindingKey.class, O_2.k(O_2.y(BindingKey.class, O_2.k(O_2.y(BindingKey.class, O_2.k(O_2.y(BindingKey.class, O_2.k(O_2.y(BindingKey.class, O_2.k(O_2.y(BindingKey.class, O_2.k(O_2.y(BindingKey.class, O_2.k(O_2.y(BindingKey.class, O_2.k(O_2.y(BindingKey.class, O_2.k(O_2.y(BindingKey.class, new BindingFactory(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11));
        // Copying before wrapping means the unmodifiable view would not reflect later changes to
        // map.
        Collections.unmodifiableMap(new HashMap<>(map));
    }

    @Override
    public final void handle(Object handler, Object doc) {
        throw ErrorReporter.unsupported(handler);
    }
}
