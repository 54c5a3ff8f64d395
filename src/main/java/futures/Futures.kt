package futures

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/** Work that starts when called and hands back a future of its result. */
fun interface AsyncWork {
    fun call(): ListenableFuture<*>
}

/** Where a one-shot piece of work is. */
enum class TaskState {
    NOT_RUN,
    CANCELLED,
    STARTED
}

/** The state of a one-shot piece of work, moved on atomically. */
class RunState(initial: TaskState = TaskState.NOT_RUN) : AtomicReference<TaskState>(initial)

/** A future that is cancelled from the start. */
class CancelledFuture : ListenableFuture<Any?> {
    override fun addListener(listener: Runnable, executor: Executor) {
        executor.execute(listener)
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean = false

    override fun isCancelled(): Boolean = true

    override fun isDone(): Boolean = true

    override fun get(): Any? = throw java.util.concurrent.CancellationException("Task was cancelled.")

    override fun get(timeout: Long, unit: TimeUnit): Any? = get()

    companion object {
        /** One instance all callers can share; null only if it could not be made. */
        @JvmField
        val shared: CancelledFuture? = CancelledFuture()
    }
}

/** [TaskState] and [RunState], under the names the cancellation forwarder moves them by. */
typealias RunningState = TaskState
typealias NonReentrantExecutor = RunState

/** A future completed from outside ([SettableFuture]), as the cancellation forwarder hands a result on to it. */
typealias OutputFuture = SettableFuture<Any?>
