/*
 * Resume state for EmitTarget.emit. When resumed, it saves the value, sets the sign bit of label
 * and calls emit again with null and itself.
 */
package app.callbacks;

public final class EmitContinuation extends Eg.c_2 {
    public final EmitTarget target;

    public EmitContinuation(EmitTarget target, Cg.a_2 completion) {
        super(completion);
        this.target = target;
    }

    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return target.emit(null, this);
    }
}
