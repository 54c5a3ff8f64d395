package handlers

import androidx.compose.runtime.MutableState

/** Stores what it is given in [state]: a node's placed layout, each time it is placed. */
class StateHandler(val state: MutableState<*>, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        (state as MutableState<Any?>).value = p1
        return Unit
    }
}
