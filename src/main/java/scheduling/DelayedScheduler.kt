package scheduling

import model.WorkSpec

/** Schedules work once its delay has passed, through [scheduler]. */
class DelayedScheduler(@JvmField val scheduler: Scheduler) {
    /** Hands work to the platform's job system. */
    fun interface Scheduler {
        fun schedule(vararg workSpecs: WorkSpec)
    }

    companion object {
        @JvmField
        val TAG = "DelayedWorkTracker"
    }
}
