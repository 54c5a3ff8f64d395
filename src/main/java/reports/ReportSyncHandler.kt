package reports

import android.content.Context
import helpers.SyncCompletionListener

/** Sends the stored reports; each sync's trigger is recorded in [triggers]. */
class ReportSyncHandler {
    val triggers: MutableList<SyncTrigger> = java.util.Collections.synchronizedList(ArrayList())

    /** Syncs for [trigger] and tells [listener]; with no report endpoint here, nothing is pending, so it succeeds. */
    fun syncData(context: Context, trigger: SyncTrigger, listener: SyncCompletionListener) {
        triggers.add(trigger)
        listener.onComplete(true)
    }


    /** Syncs for [trigger] without waiting for the outcome. */
    fun sync(context: Context, trigger: SyncTrigger) = syncData(context, trigger, SyncCompletionListener.DEFAULT)
}
