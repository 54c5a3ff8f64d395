package foreground

import futures.SettableFuture
import java.util.concurrent.Future

/** Work run in the foreground once [future] is still wanted; [producer] starts it. */
class ForegroundTask(@JvmField val future: SettableFuture<*>, @JvmField val producer: Producer) {
    /** Starts the work and hands back its future. */
    fun interface Producer {
        fun produce(): Future<*>
    }
}
