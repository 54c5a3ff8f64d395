/*
 * Resume state for IndexedTransform.apply, keeping a transformer and the current IndexedValue.
 * When resumed, it stores the value, sets the sign bit of label and calls apply with null and
 * itself.
 */
package app.callbacks;

import kotlin.collections.IndexedValue;

public final class IndexedValueContinuation extends Eg.c_2 {
    public final IndexedTransform source;

    public IndexedValueContinuation(IndexedTransform source, Cg.a_2 completion) {
        super(completion);
        this.source = source;
    }

    public Object result;
    public int label;
    public IndexedTransform transformer;
    public IndexedValue indexedValue;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return source.apply(null, this);
    }
}
