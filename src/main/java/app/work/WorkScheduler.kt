package app.work

import app.config.WorkConfiguration

/** Hands work to one system scheduler (job scheduler, alarms, ...). */
interface WorkScheduler {
    /** Cancels the work of [workSpecId] in this scheduler. */
    fun cancel(workSpecId: String)

    /** Schedules the work now due, within [configuration]'s limits. */
    fun schedule(configuration: WorkConfiguration)
}
