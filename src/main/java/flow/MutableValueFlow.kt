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

    /** [updateState], under the name the recomposer's shutdown sets its state by. */
    fun update(expected: Any?, update: Any?): Boolean = updateState(expected, update)

    /** Sets [update] when the value is [expected]; a null [expected] sets it whatever it is. */
    fun updateState(expected: Any?, update: Any?): Boolean {
        if (expected == null) {
            value = update
            return true
        }
        return compareAndSet(expected, update)
    }
}
