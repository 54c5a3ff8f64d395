package app.executors

import android.os.Handler
import android.os.Looper

/** Runs work on the main thread through one shared handler. */
object MainExecutor {
    @JvmStatic
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /** The main thread as an Executor. */
    @JvmStatic
    fun get(): java.util.concurrent.Executor = java.util.concurrent.Executor { handler.post(it) }
}
