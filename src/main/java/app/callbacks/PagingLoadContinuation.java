/*
 * Resume state for the static PagingPresenter.collectPages, keeping a stream and untyped fields
 * for pages, cached state, keys, items, load parameters and results. On resume it stores the
 * value, sets the sign bit of label and calls collectPages with null arguments and itself.
 */
package app.callbacks;

public final class PagingLoadContinuation extends Eg.c_2 {
    public final PagingPresenter presenter;

    public PagingLoadContinuation(PagingPresenter presenter, Cg.a_2 completion) {
        super(completion);
        this.presenter = presenter;
    }

    public Object result;
    public int label;
    public gh.c_2 stream;
    public Object pages;
    public Object cachedState;
    public Object refreshKey;
    public Object sourceItems;
    public Object pageItems;
    public Object loadParams;
    public Object loadResult;
    public Object nextKey;
    public Object previousKey;
    public Object currentPage;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return PagingPresenter.collectPages(presenter, null, null, this);
    }
}
