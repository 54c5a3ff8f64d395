package tasks

/** Feature flags that listen for remote changes until disposed. */
class FeatureFlags {
    private val listeners = ArrayList<() -> Unit>()

    @Volatile
    var isDisposed = false
        private set

    fun addListener(listener: () -> Unit) {
        synchronized(listeners) { listeners.add(listener) }
    }

    /** Stops listening: drops every listener. */
    fun dispose() {
        isDisposed = true
        synchronized(listeners) { listeners.clear() }
    }
}
