/*
 * Resume state for PagingPresenter.handleRefresh, keeping a gh.c_2 stream and three untyped values
 * between suspensions. On resume it records the value, sets the sign bit of label and calls
 * handleRefresh with itself.
 */
package app.callbacks;

public final class ResultContinuation extends Eg.c_2 {
    public final PagingPresenter presenter;

    public ResultContinuation(PagingPresenter presenter, Eg.c_2 completion) {
        super(completion);
        this.presenter = presenter;
    }

    public Object result;
    public int label;
    public gh.c_2 stream;
    public Object firstValue;
    public Object secondValue;
    public Object thirdValue;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return presenter.handleRefresh(this);
    }
}
