package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The React host's exception handler. The start passes mode 17, the only one in use: the
 * exception the host reports is rethrown, so a host failure is never swallowed.
 */
public final class ExceptionHandlerFactory implements Function1<Exception, Unit> {
    public final int mode;

    public ExceptionHandlerFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public final Unit invoke(Exception e) {
        if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        }
        throw new RuntimeException(e);
    }
}
