/*
 * Two-argument suspend lambda that ignores its argument. Each invoke creates a fresh instance with
 * arity 2, passes the resumed value to f9.h_2.c and returns Unit.INSTANCE.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NoOpLambda extends Eg.j_2 implements Function2 {

    public NoOpLambda(int arity, Cg.a_2 completion) {
        super(arity, completion);
    }

    @Override
    public final Cg.a_2 create(Object value, Cg.a_2 completion) {
        // The value argument is not stored on the new instance.
        NoOpLambda it = new NoOpLambda(2, completion);
        return it;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((NoOpLambda) create((ah.i_2) value, (Cg.a_2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        f9.h_2.c(result);
        return Unit.INSTANCE;
    }
}
