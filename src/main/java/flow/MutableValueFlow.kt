package flow

import kotlinx.coroutines.flow.MutableStateFlow

/** A state flow of any value, replaced whole or by compare-and-set. */
class MutableValueFlow(initial: Any?) {
    @JvmField
    val state = MutableStateFlow(initial)

    var value: Any?
        get() = state.value
        set(v) {
            state.value = v
        }

    fun compareAndSet(expect: Any?, update: Any?): Boolean = state.compareAndSet(expect, update)
}
