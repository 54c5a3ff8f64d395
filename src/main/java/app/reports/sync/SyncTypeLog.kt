/*
 * Builds a sync-handler log message that always includes the given sync type, with the index
 * choosing the prefix: 0 for app close, 1 for background sync, and any other value for the
 * if-required check.
 */
package app.reports.sync

import di.SyncHandler

class SyncTypeLog(
    private val syncHandler: SyncHandler,
    private val syncType: String,
    private val caseIndex: Int
) : () -> String {
    override operator fun invoke(): String = when (caseIndex) {
        0 -> "Core_SyncHandler scheduleAppCloseSync() : Sync Type - $syncType"
        1 -> "Core_SyncHandler scheduleBackgroundSync() : Scheduling background sync, type: $syncType"
        else -> "Core_SyncHandler scheduleBackgroundSyncIfRequired() : SyncType: $syncType"
    }
}
