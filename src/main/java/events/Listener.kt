package events

/** Hears the events a [ListenerImpl] emits. */
fun interface Listener {
    fun onEvent(event: ListenerEvent)
}
