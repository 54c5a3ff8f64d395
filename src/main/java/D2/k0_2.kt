package D2

/**
 * A message for a player component: target [a] gets type [c] with payload [d]. Whoever waits for
 * it is woken once it has been processed ([a] with the delivery result).
 */
class k0_2(@JvmField val a: Target, @JvmField val c: Int, @JvmField val d: Any?) {

    /** Takes the messages sent to it. */
    fun interface Target {
        @Throws(n_2::class)
        fun d(type: Int, payload: Any?)
    }

    var isDelivered = false
        private set
    var isProcessed = false
        private set

    /** Marks the message processed, delivered or not, and wakes the threads waiting for it. */
    @Synchronized
    fun a(delivered: Boolean) {
        isDelivered = isDelivered || delivered
        isProcessed = true
        (this as java.lang.Object).notifyAll()
    }
}
