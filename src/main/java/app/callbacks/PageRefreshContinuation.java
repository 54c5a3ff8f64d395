/*
 * Resume state for PagingHandler.handleRefresh, holding a saved handler, a gh.a_2 sink, page info
 * and a page index. On resume it records the value, sets the sign bit of label and calls
 * handleRefresh with 0, null and itself.
 */
package app.callbacks;

public final class PageRefreshContinuation extends Eg.c_2 {
    public final PagingHandler handler;

    public PageRefreshContinuation(PagingHandler handler, Eg.c_2 completion) {
        super(completion);
        this.handler = handler;
    }

    public Object result;
    public int label;
    public PagingHandler savedHandler;
    public gh.a_2 sink;
    public Xg.h0_2 pageInfo;
    public int pageIndex;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return handler.handleRefresh(0, null, this);
    }
}
