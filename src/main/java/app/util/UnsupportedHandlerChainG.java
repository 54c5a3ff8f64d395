/*
 * Stateless singleton Handler2 that refuses every call: handle throws the exception
 * ErrorReporter.unsupported returns for the handler argument.
 */
package app.util;

import app.adapter.ErrorReporter;
import androidx.camera.camera2.internal.O_2;
import handlers.Handler2;

public final class UnsupportedHandlerChainG implements Handler2 {

    public static final UnsupportedHandlerChainG INSTANCE = new UnsupportedHandlerChainG();

    static {
        // Runs once at class load, after INSTANCE is built, with the chain nesting arguments 2
        // through 6, starting from BindingFactory(1).
        O_2.C(O_2.y(BindingKey.class, O_2.k(O_2.y(BindingKey.class, O_2.k(O_2.y(BindingKey.class, O_2.k(O_2.y(BindingKey.class, O_2.k(O_2.y(BindingKey.class, O_2.k(O_2.y(BindingKey.class, new BindingFactory(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void handle(Object handler, Object doc) {
        throw ErrorReporter.unsupported(handler);
    }
}
