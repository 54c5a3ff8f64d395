/*
 * Holds the resume state for RippleInteractionCollector.emit: the resumed value, the label and a
 * saved downstream. When resumed, it calls emit again with itself.
 */
package app.callbacks;

public final class CollectContinuation extends Eg.c_2 {
    public final app.ripple.RippleInteractionCollector collector;

    public CollectContinuation(app.ripple.RippleInteractionCollector collector, Cg.a_2 completion) {
        super(completion);
        this.collector = collector;
    }

    public Object result;
    public int label;
    public ah.i_2 downstream;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set on label before re-entry, and null is passed in place of the emitted
        // value.
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
