/*
 * Stores the locals CollectHelper.collect keeps across suspension: an index array, several
 * collections and iterators, a value box, a LoadType and a transform. invokeSuspend records the
 * resumed value and calls collect again with this object.
 */
package app.callbacks;

import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.functions.Function2;

public final class CollectListContinuation extends Eg.c_2 {
    public final CollectHelper collectHelper;

    public CollectListContinuation(CollectHelper collectHelper, Eg.c_2 completion) {
        super(completion);
        this.collectHelper = collectHelper;
    }

    public Object result;
    public int label;
    public CollectHelper currentHelper;
    public ValueBox valueBox;
    public int[] indices;
    public Collection sourceItems;
    public Collection items;
    public Collection targetItems;
    public Iterator iterator;
    public Iterator sourceIterator;
    public Collection otherItems;
    public LoadType loadType;
    public Function2 transform;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Re-entry passes null for collect's first argument and this object as its continuation,
        // with the sign bit of label set so label is negative during the call.
        label |= Integer.MIN_VALUE;
        return collectHelper.collect(null, this);
    }
}
