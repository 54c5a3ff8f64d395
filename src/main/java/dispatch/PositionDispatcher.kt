package dispatch

/** Tells the listeners registered for layout positions that the positions changed. */
class PositionDispatcher {
    /** The dispatch asked for and not yet run; cleared just before it runs. */
    @Volatile
    var pending: Any? = null

    private val listeners = ArrayList<() -> Unit>()

    fun add(listener: () -> Unit) {
        synchronized(listeners) { listeners.add(listener) }
    }

    fun dispatch() {
        val current = synchronized(listeners) { ArrayList(listeners) }
        for (listener in current) listener()
    }
}
