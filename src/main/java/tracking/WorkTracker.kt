package tracking

/** Counts work in flight: [onDone] when a piece ends; [pending] how many have not. */
class WorkTracker {
    private var running = 0

    @Synchronized
    fun onStart() {
        running++
    }

    @Synchronized
    fun onDone() {
        if (running > 0) running--
    }

    val pending: Int
        @Synchronized get() = running
}
