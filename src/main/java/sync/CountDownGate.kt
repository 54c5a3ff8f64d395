package sync

/**
 * A gate that opens once [count] runs have counted down to exactly 0 ([complete]); counting past 0
 * leaves an IllegalStateException in [error]. [lock] guards every field.
 */
class CountDownGate(@JvmField var count: Long) {
    @JvmField
    val lock = Any()

    @JvmField
    var closed = false

    @JvmField
    var error: Throwable? = null

    /** Opens the gate: later runs are ignored, and whoever waits on [lock] wakes. */
    fun complete() {
        synchronized(lock) {
            closed = true
            (lock as Object).notifyAll()
        }
    }
}
