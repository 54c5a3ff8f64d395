/*
 * Resume state for CollectSource.collect, holding an items collection, its iterator, a saved
 * source and the otherItems and transform locals. invokeSuspend records the resumed value and
 * calls collect again with null and this object.
 */
package app.callbacks;

import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.functions.Function2;

public final class CollectSourceContinuation extends Eg.c_2 {
    public final CollectSource collectSource;

    public CollectSourceContinuation(CollectSource collectSource, Eg.c_2 completion) {
        super(completion);
        this.collectSource = collectSource;
    }

    public Object result;
    public int label;
    public Collection items;
    public Iterator iterator;
    public CollectSource savedSource;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marking label with its sign bit makes it negative during the re-entered call.
        label |= Integer.MIN_VALUE;
        return collectSource.collect(null, this);
    }

    // Locals saved across suspension points
    public Collection otherItems;
    public Function2 transform;
}
