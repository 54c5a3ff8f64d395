package z2

import java.util.concurrent.CopyOnWriteArrayList

/** The listeners of one kind; an event is handed to each in the order they were added. */
class ListenerSet<T> {
    val listeners = CopyOnWriteArrayList<T>()

    @Volatile
    private var stopped = false

    /** Drops every listener; events handed on later reach no one. */
    fun stop() {
        stopped = true
        listeners.clear()
    }

    /** Hands [event] (flag [eventFlag]) to every listener. */
    fun e(eventFlag: Int, event: d_2<T>) {
        if (stopped) return
        for (listener in listeners) {
            event.accept(listener)
        }
    }
}
