package Eg;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The saved state of a suspended call (obfuscated name): resuming it runs invokeSuspend again and,
 * once that no longer suspends, hands its outcome on to the caller's continuation.
 */
public abstract class c_2 implements Cg.a_2 {
    private final Cg.a_2 completion;

    public c_2(Cg.a_2 completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            // Suspended again: whoever suspended it resumes this continuation later.
            if (outcome == Dg.a_2.COROUTINE_SUSPENDED || outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return;
            }
        } catch (Throwable e) {
            outcome = ResultKt.createFailure(e);
        }
        completion.resumeWith(outcome);
    }
}
