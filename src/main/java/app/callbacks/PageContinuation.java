/*
 * Resume state for PagingHandler.handleLoad, keeping a saved handler, a gh.c_2 stream and an
 * Xg.h0_2 page info. When resumed, it stores the value, sets the sign bit of label and calls
 * handleLoad with null and itself.
 */
package app.callbacks;

public final class PageContinuation extends Eg.c_2 {
    public final PagingHandler handler;

    public PageContinuation(PagingHandler handler, Eg.c_2 completion) {
        super(completion);
        this.handler = handler;
    }

    public Object result;
    public int label;
    public PagingHandler savedHandler;
    public gh.c_2 stream;
    public Xg.h0_2 pageInfo;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return handler.handleLoad(null, this);
    }
}
