/*
 * One-argument suspend lambda that runs a stored Function0. invoke builds a fresh instance through
 * create, and invokeSuspend calls function.invoke() and returns its result unchanged.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvokeThunkLambda extends Eg.j_2 implements Function1 {
    public final Function0 function;

    public InvokeThunkLambda(Function0 function, Cg.a_2 completion) {
        super(1, completion);
        this.function = function;
    }

    @Override
    public final Cg.a_2 create(Cg.a_2 completion) {
        return new InvokeThunkLambda(function, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((InvokeThunkLambda) create((Cg.a_2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If f9.h_2.c throws on the resumed value, the stored function is never called.
        f9.h_2.c(result);
        return function.invoke();
    }
}
