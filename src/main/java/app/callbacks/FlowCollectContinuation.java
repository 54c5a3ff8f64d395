/*
 * Resume state for IndexedCollector.collectFiltered. invokeSuspend saves the resumed value, sets
 * the sign bit of label and calls collectFiltered again with null and itself.
 */
package app.callbacks;

public final class FlowCollectContinuation extends Eg.c_2 {
    public final IndexedCollector collector;

    public FlowCollectContinuation(IndexedCollector collector, Cg.a_2 completion) {
        super(completion);
        this.collector = collector;
    }

    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return collector.collectFiltered(null, this);
    }
}
