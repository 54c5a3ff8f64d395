package app.callbacks;

/** A caller's suspended frame, as LoadContinuation takes its completion: it hands each result on. */
final class CallerFrame extends Eg.c_2 {
    CallerFrame(Cg.a_2 caller) {
        super(caller);
    }

    @Override
    public Object invokeSuspend(Object result) {
        return result;
    }
}
