package app.callbacks

import ah.i_2

/**
 * Passes each value a source emits on to [downstream]. [mode] tells which kind of source
 * FlowCollectAdapter collects through it: 0 one whose collect ends, 1 a shared one.
 */
class FlowEmitter(val downstream: i_2, val mode: Int) : i_2 {
    override suspend fun emit(value: Any?) {
        downstream.emit(value)
    }
}
