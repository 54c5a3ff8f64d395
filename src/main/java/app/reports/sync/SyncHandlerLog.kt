/*
 * Turns an index into a sync-handler log message when invoked, reading only the index: 0 and 1
 * pick fixed texts, and any other value gives the scheduling one.
 */
package app.reports.sync

import di.SyncHandler

class SyncHandlerLog(
    private val syncHandler: SyncHandler,
    private val caseIndex: Int
) : () -> String {
    override operator fun invoke(): String = when (caseIndex) {
        0 -> "Core_SyncHandler instantAppCloseDataSync() : syncing data instantly, scheduling app close sync not required"
        1 -> "Core_SyncHandler onAppClose() : "
        else -> "Core_SyncHandler scheduleDataSending() : "
    }
}
