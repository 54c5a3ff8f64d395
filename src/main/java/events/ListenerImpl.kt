package events

import java.util.concurrent.CopyOnWriteArrayList

/** Hands each event it emits to the [listeners] added. */
class ListenerImpl {
    val listeners = CopyOnWriteArrayList<Listener>()

    fun emitEvent(event: ListenerEvent) {
        for (listener in listeners) {
            listener.onEvent(event)
        }
    }
}
