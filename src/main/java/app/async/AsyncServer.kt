package app.async

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs the network work of its connections, one task at a time, on its own thread. */
class AsyncServer {
    private val thread: ExecutorService = Executors.newSingleThreadExecutor { runnable -> Thread(runnable, "AsyncServer") }

    /** Queues [runnable] to run on the server's thread. */
    fun post(runnable: Runnable) {
        thread.execute(runnable)
    }
}
