package Eg;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The saved state of a suspended call (obfuscated name): resuming it runs invokeSuspend and hands
 * the outcome on to the caller's continuation, once the call invokeSuspend made has finished.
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

    /** Set while the call invokeSuspend made is suspended. */
    private boolean suspended;

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        if (suspended) {
            // The suspend functions invokeSuspend calls keep their own frame and resume this
            // continuation once, with their outcome, when they finish: calling them again would
            // start their work over.
            suspended = false;
            outcome = result;
        } else {
            try {
                outcome = invokeSuspend(result);
                // Suspended: whoever suspended it resumes this continuation later.
                if (outcome == Dg.a_2.COROUTINE_SUSPENDED || outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    suspended = true;
                    return;
                }
            } catch (Throwable e) {
                outcome = ResultKt.createFailure(e);
            }
        }
        completion.resumeWith(outcome);
    }
}
