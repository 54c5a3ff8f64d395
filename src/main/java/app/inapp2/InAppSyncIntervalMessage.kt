/*
 * Builds two repository log texts from the fetched in-app meta, one for its sync interval and one
 * for its global delay. Each value is read when invoke runs.
 */
package app.inapp2

import app.inappconfig.InAppConfigMeta as SyncIntervalMeta

internal fun interface InAppSyncIntervalMessage : () -> String {

    override fun invoke(): String

    companion object {

        internal fun SYNC_INTERVAL(repository: InAppRepository, meta: SyncIntervalMeta) = InAppSyncIntervalMessage {
            "InApp_8.8.1_InAppRepository fetchInAppCampaignMeta() : Sync Interval ${meta.syncInterval}"
        }

        internal fun GLOBAL_DELAY(repository: InAppRepository, meta: SyncIntervalMeta) = InAppSyncIntervalMessage {
            "InApp_8.8.1_InAppRepository fetchInAppCampaignMeta() : Global Delay ${meta.globalDelay}"
        }
    }
}
