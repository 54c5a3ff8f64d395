/*
 * Stateless singleton Handler2 whose handle never returns normally: it throws the exception that
 * ErrorReporter.unsupported builds from the handler argument.
 */
package app.util;

import app.adapter.ErrorReporter;
import androidx.camera.camera2.internal.O_2;
import handlers.Handler2;

public final class UnsupportedHandlerChainF implements Handler2 {

    public static final UnsupportedHandlerChainF INSTANCE = new UnsupportedHandlerChainF();

    static {
        // Runs once at class load, after INSTANCE exists, nesting arguments 2 and 3.
        O_2.C(O_2.y(BindingKey.class, O_2.k(O_2.y(BindingKey.class, O_2.k(O_2.y(BindingKey.class, new BindingFactory(1)), 2)), 3)));
    }

    @Override
    public final void handle(Object handler, Object doc) {
        throw ErrorReporter.unsupported(handler);
    }
}
