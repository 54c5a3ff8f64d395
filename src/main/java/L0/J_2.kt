package L0

/** Holds the waiter [i] that is resumed once, then let go (obfuscated name). */
interface J_2 {
    var i: Waiter?

    /** Resumed with the cause it ended with, or null. */
    interface Waiter {
        fun j(cause: Throwable?)
    }
}
