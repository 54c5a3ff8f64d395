/*
 * Stateless singleton Handler2 whose handle always throws the exception ErrorReporter.unsupported
 * builds from the handler argument.
 */
package app.util;

import app.adapter.ErrorReporter;
import androidx.camera.camera2.internal.O_2;
import handlers.Handler2;

public final class UnsupportedHandlerSingleC implements Handler2 {

    public static final UnsupportedHandlerSingleC INSTANCE = new UnsupportedHandlerSingleC();

    static {
        // Runs once at class load, after INSTANCE exists, with no nesting.
        O_2.C(O_2.y(BindingKey.class, new BindingFactory(1)));
    }

    @Override
    public final void handle(Object handler, Object doc) {
        throw ErrorReporter.unsupported(handler);
    }
}
