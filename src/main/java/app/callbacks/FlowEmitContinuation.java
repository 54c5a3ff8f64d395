/*
 * Resume state for FlowEmitter.emit. When resumed, it stores the value, sets the sign bit of label
 * and calls emit again with null and itself.
 */
package app.callbacks;

public final class FlowEmitContinuation extends Eg.c_2 {
    public final FlowEmitter emitter;

    public FlowEmitContinuation(FlowEmitter emitter, Cg.a_2 completion) {
        super(completion);
        this.emitter = emitter;
    }

    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return emitter.emit(null, this);
    }
}
