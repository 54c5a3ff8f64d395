/*
 * Two-argument suspend lambda tied to a PagingStateHolder. Each invoke builds a new instance
 * through create and runs it, and the body passes a boxed 0 to owner.eventChannel.l before
 * returning Unit.INSTANCE.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmitEventLambda extends Eg.j_2 implements Function2 {
    public final PagingStateHolder owner;

    public EmitEventLambda(PagingStateHolder owner, Cg.a_2 completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Cg.a_2 create(Object value, Cg.a_2 completion) {
        return new EmitEventLambda(owner, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((EmitEventLambda) create((ah.i_2) value, (Cg.a_2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        f9.h_2.c(result);
        // The value sent is always 0; the first invoke argument is cast to ah.i_2 and otherwise
        // unused.
        owner.eventChannel.l(new Integer(0));
        return Unit.INSTANCE;
    }
}
