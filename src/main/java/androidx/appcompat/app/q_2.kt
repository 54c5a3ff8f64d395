package androidx.appcompat.app

import java.util.ArrayDeque
import java.util.concurrent.Executor

/** Runs the tasks given to it one after another on [delegate], in the order given. */
class q_2(private val delegate: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(runnable: Runnable) {
        tasks.add(app.dispatch.TaskRunnable(29, this, runnable))
        if (active == null) scheduleNext()
    }

    /** Hands the next task to [delegate]; a task runs this when it is done. */
    fun a() = scheduleNext()

    @Synchronized
    private fun scheduleNext() {
        active = tasks.poll()
        active?.let { delegate.execute(it) }
    }
}
