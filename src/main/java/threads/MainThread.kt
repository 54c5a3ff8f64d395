package threads

import android.os.Handler
import android.os.Looper

/** Posts work to the main thread. */
object MainThread {
    @JvmStatic
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /** Runs [task] on the main thread, after what is already queued there. */
    @JvmStatic
    fun post(task: Runnable) {
        handler.post(task)
    }
}
