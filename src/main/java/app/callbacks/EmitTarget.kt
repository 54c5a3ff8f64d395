package app.callbacks

import ah.i_2

/** Passes each value on to [downstream] as [transform] maps it. */
class EmitTarget(val downstream: i_2, val transform: (Any?) -> Any?) : i_2 {
    override suspend fun emit(value: Any?) {
        downstream.emit(transform(value))
    }
}
