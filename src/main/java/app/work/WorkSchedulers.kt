package app.work

import androidx.work.impl.WorkDatabase
import app.config.WorkConfiguration

/** Runs scheduling over all the app's schedulers. */
object WorkSchedulers {
    /** Asks each of [schedulers] to schedule the due work of [database]; none on the main thread. */
    @JvmStatic
    fun schedule(configuration: WorkConfiguration, database: WorkDatabase, schedulers: List<WorkScheduler>) {
        database.a()
        for (scheduler in schedulers) {
            scheduler.schedule(configuration)
        }
    }
}
