package app.reports.sync

import android.content.Context
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import logging.Logger
import sdk.SdkInstance

/**
 * Schedules the sync of an instance's tracked interaction data on the instance's task thread.
 */
object SyncScheduler {

    @JvmStatic
    fun schedule(context: Context, sdkInstance: SdkInstance, trigger: SyncTrigger): Future<*> {
        Logger.log(sdkInstance.logger, 0, null, null, ReportsManagerLog.syncDataAsyncLog, 7)
        return sdkInstance.taskHandler.submit { ReportsHandler(sdkInstance).syncData(context, trigger) }
    }

    /** The executor delayed syncs are scheduled on; made on first use. */
    @JvmStatic
    val scheduler: ScheduledExecutorService by lazy { Executors.newSingleThreadScheduledExecutor() }

    /** The scheduler itself, for callers that only make sure it is loaded. */
    @JvmStatic
    val executor: SyncScheduler
        get() = this
}
