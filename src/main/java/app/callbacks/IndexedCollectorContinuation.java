/*
 * Resume state for IndexedCollector.collectIndexed, keeping a transformer and the current
 * IndexedValue between suspensions. On resume it stores the value, sets the sign bit of label and
 * calls collectIndexed with null and itself.
 */
package app.callbacks;

import kotlin.collections.IndexedValue;

public final class IndexedCollectorContinuation extends Eg.c_2 {
    public final IndexedCollector source;

    public IndexedCollectorContinuation(IndexedCollector source, Cg.a_2 completion) {
        super(completion);
        this.source = source;
    }

    public Object result;
    public int label;
    public IndexedCollector transformer;
    public IndexedValue indexedValue;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return source.collectIndexed(null, this);
    }
}
