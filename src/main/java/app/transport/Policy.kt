package app.transport

/** When events are uploaded: [delayMs] after they are queued, at most [maxEvents] at a time. */
class Policy(val delayMs: Long, val maxEvents: Int) {
    companion object {
        @JvmField
        val DEFAULT = Policy(30_000L, 500)
    }
}
