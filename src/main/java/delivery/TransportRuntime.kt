package delivery

/** Queues events per backend in [store] until [uploader] sends them. */
class TransportRuntime private constructor() {
    @JvmField
    val store = EventStore()

    @JvmField
    val uploader = Uploader(store)

    /** The events waiting, per backend name. */
    class EventStore {
        private val pending = LinkedHashMap<String, MutableList<Any>>()

        @Synchronized
        fun add(backendName: String, event: Any) {
            pending.getOrPut(backendName) { ArrayList() }.add(event)
        }

        /** Takes out and returns the events waiting for [backendName]. */
        @Synchronized
        fun drain(backendName: String): List<Any> = pending.remove(backendName) ?: emptyList()
    }

    /** Sends what waits for a backend; [sent] keeps what went out, in order. */
    class Uploader(private val store: EventStore) {
        val sent = java.util.concurrent.CopyOnWriteArrayList<Any>()

        /** Sends the events waiting for [context]'s backend; [attemptNumber] counts the tries. */
        fun upload(context: TransportContext, attemptNumber: Int) {
            sent.addAll(store.drain(context.backendName))
        }
    }

    companion object {
        private val instance = TransportRuntime()

        @JvmStatic
        fun getInstance(): TransportRuntime = instance
    }
}
