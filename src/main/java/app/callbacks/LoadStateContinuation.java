/*
 * Resume state for PagingRunner.run, keeping a loader, a cache, old and new states, a page key and
 * paging items as untyped fields. On resume it records the value, sets the sign bit of label and
 * calls run again.
 */
package app.callbacks;

public final class LoadStateContinuation extends Eg.c_2 {
    public final PagingRunner runner;

    public LoadStateContinuation(PagingRunner runner, Cg.a_2 completion) {
        super(completion);
        this.runner = runner;
    }

    public Object result;
    public int label;
    public PagingPresenter loader;
    public Object cache;
    public Object stateValue;
    public Object loadState;
    public Object oldState;
    public Object newState;
    public Object pageKey;
    public Object pagingItems;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return runner.run(this);
    }
}
