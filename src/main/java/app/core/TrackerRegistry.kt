package app.core

/** The typing trackers that are running, by app id. */
object TrackerRegistry {
    @JvmStatic
    val trackers: MutableMap<String, Tracker> = java.util.concurrent.ConcurrentHashMap()

    /** Whether a user is typing, as one tracker last saw it. */
    class Tracker {
        @Volatile
        var isTypingState: Boolean = false
    }
}
