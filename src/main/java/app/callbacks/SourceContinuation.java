/*
 * Resume state for SourceHandler.handleSource, holding a saved handler. On resume it records the
 * value, sets the sign bit of label and calls handleSource with 0, null and itself.
 */
package app.callbacks;

public final class SourceContinuation extends Eg.c_2 {
    public final SourceHandler handler;

    public SourceContinuation(SourceHandler handler, Eg.c_2 completion) {
        super(completion);
        this.handler = handler;
    }

    public Object result;
    public int label;
    public SourceHandler savedHandler;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return handler.handleSource(0, null, this);
    }
}
