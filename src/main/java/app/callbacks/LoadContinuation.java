/*
 * Resume state for PagingPresenter.handleLoad, saving the presenter, a gh.c_2 stream and a
 * LoadResult. On resume it stores the value, sets the sign bit of label and calls handleLoad with
 * itself.
 */
package app.callbacks;

public final class LoadContinuation extends Eg.c_2 {
    public final PagingPresenter presenter;

    public LoadContinuation(PagingPresenter presenter, Eg.c_2 completion) {
        super(completion);
        this.presenter = presenter;
    }

    public Object result;
    public int label;
    public PagingPresenter savedPresenter;
    public gh.c_2 stream;
    public LoadResult savedResult;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return presenter.handleLoad(this);
    }
}
