package executors

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The SDK's shared threads: [executor] for background work, [handler] for the main thread.
 */
object MainExecutor {
    private val background: ExecutorService by lazy { Executors.newCachedThreadPool() }

    /** Posts to the main thread. */
    @JvmStatic
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /** The shared background executor. */
    @JvmStatic
    fun executor(): ExecutorService = background

    /** [handler], under the name the core's callers read it by. */
    @JvmStatic
    val mainHandler: Handler
        get() = handler

    /** The main thread as an Executor. */
    @JvmStatic
    fun get(): java.util.concurrent.Executor = java.util.concurrent.Executor { handler.post(it) }
}
