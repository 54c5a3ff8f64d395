package dispatch

import java.util.function.Consumer

/** Hands [value] to [target] (a Consumer) when run; [kind] names the caller. */
class IndexedRunnable(val kind: Int, val target: Any?, val value: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        (target as? Consumer<Any?>)?.accept(value)
    }
}
