/*
 * Wraps an ah.h_2 source for collection and uses mode to choose how the collector is wrapped in a
 * FlowEmitter and what is returned.
 */
package app.callbacks;

import kotlin.Unit;

public final class FlowCollectAdapter implements ah.h_2 {
    /**
     * Mode 0 treats source as ah.d0_2 and any other value treats it as ah.v0_2, so a source of the
     * other type throws ClassCastException.
     */
    public final int mode;
    public final ah.h_2 source;

    public FlowCollectAdapter(ah.h_2 source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object collect(ah.i_2 collector, Cg.a_2 continuation) {
        switch (mode) {
            case 0: {
                FlowEmitter emitter = new FlowEmitter(collector, 0);
                Object result = ((ah.d0_2) source).collect(emitter, continuation);
                // A result equal to Dg.a_2.COROUTINE_SUSPENDED is passed through; any other result
                // becomes Unit.INSTANCE.
                return result == Dg.a_2.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default: {
                FlowEmitter emitter = new FlowEmitter(collector, 1);
                ((ah.v0_2) source).collect(emitter, continuation);
                // The return value of collect is ignored here, and Dg.a_2.COROUTINE_SUSPENDED is
                // returned every time.
                return Dg.a_2.COROUTINE_SUSPENDED;
            }
        }
    }
}
