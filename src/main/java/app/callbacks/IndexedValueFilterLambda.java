/*
 * Two-argument suspend predicate over IndexedValue: create copies the argument into the value
 * field of a new instance, and invokeSuspend reports whether that value is non-null.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function2;

public final class IndexedValueFilterLambda extends Eg.j_2 implements Function2 {

    public IndexedValueFilterLambda(int arity, Cg.a_2 completion) {
        super(arity, completion);
    }

    @Override
    public final Cg.a_2 create(Object value, Cg.a_2 completion) {
        // The new instance is always built with arity 2, whatever arity this one was given.
        IndexedValueFilterLambda it = new IndexedValueFilterLambda(2, completion);
        it.value = value;
        return it;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((IndexedValueFilterLambda) create((IndexedValue) value, (Cg.a_2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        f9.h_2.c(result);
        Object obj = value;
        // Returns a boxed Boolean: a null IndexedValue gives false and any other value gives true.
        return (IndexedValue) obj != null;
    }

    public Object value;
}
