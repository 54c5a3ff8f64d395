/*
 * Two-argument suspend lambda holding a PagingStore but never using it: each invoke builds a fresh
 * instance through create and runs invokeSuspend, which passes the resumed value to f9.h_2.c and
 * returns Unit.INSTANCE.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearLambda extends Eg.j_2 implements Function2 {
    public final PagingStore owner;

    public ClearLambda(PagingStore owner, Cg.a_2 completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Cg.a_2 create(Object value, Cg.a_2 completion) {
        return new ClearLambda(owner, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The first argument is only cast to ah.i_2, so a value of another type throws
        // ClassCastException; after the cast it is dropped.
        return ((ClearLambda) create((ah.i_2) value, (Cg.a_2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        f9.h_2.c(result);
        return Unit.INSTANCE;
    }
}
