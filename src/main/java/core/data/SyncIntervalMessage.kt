/*
 * Produces a log line showing the d field of syncInterval. Kind 0 names background sync; any other
 * kind names periodic sync.
 */
package core.data

import kotlin.jvm.internal.H_2

class SyncIntervalMessage(val syncInterval: H_2, val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> "Core_DataUtils getBackgroundSyncInterval() : Sync Interval: ${syncInterval.d}"
            else -> "Core_DataUtils getPeriodicSyncInterval() : Sync Interval: ${syncInterval.d}"
        }
    }
}
