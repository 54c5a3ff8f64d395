package delivery

/** Sends events to the backend [context] names, through the [TransportRuntime]. */
class Transport(@JvmField val context: TransportContext) {
    fun send(event: Any) {
        TransportRuntime.getInstance().store.add(context.backendName, event)
    }
}
