package mediautil

/** An event sent to each listener in turn. */
interface ListenerEvent {
    fun invoke(o: Any?)
}
