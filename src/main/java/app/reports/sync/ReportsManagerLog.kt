/*
 * Supplies fixed log text for report sync steps as function objects that return a String, so the
 * message is built only when the object is invoked. Each instance holds an index chosen at
 * construction, invoke turns that index into one message, and the companion keeps shared instances
 * for the common indices.
 */
package app.reports.sync

class ReportsManagerLog(
    private val caseIndex: Int
) : () -> String {
    /**
     * Takes a handler but keeps only the index, so two objects with the same index give the same
     * message whatever handler was passed.
     */
    constructor(reportsHandler: ReportsHandler, caseIndex: Int) : this(caseIndex)

    /**
     * Matches the index exactly: 0 to 21 give the manager messages, while 22 and every other
     * value, such as -1 or 30, fall to the same handler message.
     */
    override operator fun invoke(): String = when (caseIndex) {
        0 -> "Core_ReportsManager backgroundSync() : app is in foreground, background sync execution not required"
        1 -> "Core_ReportsManager backgroundSync() : Initiating background for all instances"
        2 -> "Core_ReportsManager backgroundSync() : "
        3 -> "Core_ReportsManager backgroundSync() : Background Sync Job Completed"
        4 -> "Core_ReportsManager batchAndSyncData() : "
        5 -> "Core_ReportsManager batchAndSyncDataAsync() : "
        6 -> "Core_ReportsManager batchData() : "
        7 -> "Core_ReportsManager onAppClose() : "
        8 -> "Core_ReportsManager onAppClose() : "
        9 -> "Core_ReportsManager onAppOpen() : "
        10 -> "Core_ReportsManager schedulePeriodicFlushIfRequired() : "
        11 -> "Core_ReportsManager schedulePeriodicFlushIfRequired() : "
        12 -> "Core_ReportsManager schedulePeriodicFlushIfRequired() : Will sync data."
        13 -> "Core_ReportsManager schedulePeriodicFlushIfRequired() : "
        14 -> "Core_ReportsManager scheduleRetry() : Will schedule retry if required."
        15 -> "Core_ReportsManager scheduleRetry() : will not schedule retry, count exhausted."
        16 -> "Core_ReportsManager shutDownPeriodicFlush() : "
        17 -> "Core_ReportsManager shutDownPeriodicFlush() : Shutting down scheduler."
        18 -> "Core_ReportsManager syncData() : "
        19 -> "Core_ReportsManager syncDataAsync() : "
        20 -> "Core_ReportsManager syncDataForAllInstances() : "
        21 -> "Core_ReportsManager syncDataForAllInstances() : App in foreground, will not proceed."
        22 -> "Core_ReportsHandler onBackgroundSync() : "
        else -> "Core_ReportsHandler onBackgroundSync() : "
    }

    /**
     * Holds one prebuilt instance per index from 0 to 21, so callers can pass a constant instead
     * of creating an object for each log call; index 22 has no constant here and needs the
     * constructor.
     */
    companion object {
        val skippedBackgroundSync = ReportsManagerLog(0)
        val initiateBackgroundSync = ReportsManagerLog(1)
        val backgroundSyncEmpty = ReportsManagerLog(2)
        val backgroundSyncCompleted = ReportsManagerLog(3)
        val batchAndSyncDataLog = ReportsManagerLog(4)
        val batchAndSyncDataAsyncLog = ReportsManagerLog(5)
        val batchDataLog = ReportsManagerLog(6)
        val onAppCloseLog = ReportsManagerLog(7)
        val onAppCloseEmptyLog = ReportsManagerLog(8)
        val onAppOpenLog = ReportsManagerLog(9)
        val schedulePeriodicFlushLog = ReportsManagerLog(10)
        val schedulePeriodicFlushEmptyLog = ReportsManagerLog(11)
        val willSyncDataLog = ReportsManagerLog(12)
        val schedulePeriodicFlushTailLog = ReportsManagerLog(13)
        val scheduleRetryLog = ReportsManagerLog(14)
        val retryExhaustedLog = ReportsManagerLog(15)
        val shutDownPeriodicFlushLog = ReportsManagerLog(16)
        val shuttingDownSchedulerLog = ReportsManagerLog(17)
        val syncDataLog = ReportsManagerLog(18)
        val syncDataAsyncLog = ReportsManagerLog(19)
        val syncDataForAllInstancesLog = ReportsManagerLog(20)
        val appInForegroundLog = ReportsManagerLog(21)
    }
}
