package work

import androidx.work.Worker
import futures.SettableFuture
import logs.WorkResult
import model.WorkSpec

/** Runs one [worker] for [workSpec]; [future] completes with its [WorkResult]. */
class WorkerWrapper(@JvmField val workSpec: WorkSpec, @JvmField val worker: Worker) {
    @JvmField
    val future = SettableFuture<Any?>()

    /** [future], under the name the cancellation hand-over reads it by. */
    val resultFuture: SettableFuture<Any?>
        get() = future

    @JvmField
    var result: WorkResult? = null

    /** Whether the run has ended. */
    @Volatile
    var isFinished = false
        private set

    fun onFinished() {
        isFinished = true
    }

    companion object {
        @JvmField
        val TAG = "WorkerWrapper"
    }
}
