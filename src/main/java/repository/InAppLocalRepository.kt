package repository

import android.content.Context
import app.inapp.data.DataAccessor
import app.inapp.data.DbAdapter
import app.inapp.model.CampaignEntity
import app.inapp.repository.EntityMarshaller
import campaigns.Campaign
import db.DatabaseHelper
import org.json.JSONObject
import sdk.SdkInstance

/**
 * The in-app module's values kept on the device for one SDK instance: its preferences and the
 * campaigns synced, in the core database's INAPP_V3 table (read through the in-app repository).
 */
class InAppLocalRepository(val context: Context, val sdkInstance: SdkInstance) {
    private val preferences =
        context.getSharedPreferences("moe_inapp_" + sdkInstance.instanceMeta.instanceId, Context.MODE_PRIVATE)

    /** The instance's core database, which holds the in-app tables. */
    private val helper: DatabaseHelper
        get() = integration.IntegrationStore.getRepository(context, sdkInstance).localRepository.y.handler.d as DatabaseHelper

    /** The in-app tables and preferences, as the stored-data repository reads them. */
    private val campaignStore: app.inapp.InAppRepository
        get() = app.inapp.InAppRepository(
            context,
            DataAccessor(preferences, DbAdapter(androidx.drawerlayout.widget.a_2(helper))),
            sdkInstance,
        )

    /** The test sessions' tables. */
    val dataAccessor = inapp2.InAppDataAccessor(inapp2.InAppDbAdapter(context, sdkInstance))

    /** Removes the test session's recorded events. */
    fun clearTestTables() {
        dataAccessor.dbAdapter.deleteTable("test_inapp_events")
    }

    /** What every in-app request carries: the workspace and the user's unique id. */
    fun baseRequest(): BaseRequest = BaseRequest(
        sdkInstance.instanceMeta.instanceId,
        integration.IntegrationStore.getRepository(context, sdkInstance).localRepository.l(),
    )

    /** The least delay between two in-apps (s), when the last one showed (ms), and the time now (ms). */
    fun getGlobalState(): InAppGlobalState {
        val state = campaignStore.getGlobalState()
        return InAppGlobalState(state.globalDelay, state.lastShowTime, state.currentTime)
    }

    fun isModuleEnabled(): Boolean = preferences.getBoolean("in_app_module_enabled", true)

    /** When the in-app meta was last synced, in seconds since the epoch; 0 before the first sync. */
    fun lastSyncTime(): Long = preferences.getLong("inapp_last_sync_time", 0L)

    fun storeLastSyncTime(time: Long) {
        preferences.edit().putLong("inapp_last_sync_time", time).apply()
    }

    /** The least time between two in-app meta syncs, in seconds. */
    fun syncInterval(): Long = preferences.getLong("inapp_sync_interval", 900L)

    /** Keeps a sync's interval and global delay, both in seconds. */
    fun storeSyncMeta(syncInterval: Long, globalDelay: Long) {
        preferences.edit().putLong("inapp_sync_interval", syncInterval).putLong("in_app_global_delay", globalDelay).apply()
    }

    /** Records that a campaign showed at [time] (ms), for the global delay. */
    fun storeLastShowTime(time: Long) {
        preferences.edit().putLong("MOE_LAST_IN_APP_SHOWN_TIME", time).apply()
    }

    /**
     * Stores the synced campaign metas: a campaign already stored keeps its row and show state and
     * takes the new meta; a stored campaign the sync no longer sent goes inactive.
     */
    fun storeCampaigns(metas: List<JSONObject>) {
        val store = campaignStore
        val existing = store.getCampaigns()
        val marshaller = EntityMarshaller(context, sdkInstance, 0)
        val now = System.currentTimeMillis()
        val synced = HashSet<String>()
        for (meta in metas) {
            val campaignId = meta.getString("campaign_id")
            synced.add(campaignId)
            val stored = existing[campaignId]
            val entity = CampaignEntity(
                stored?.id ?: -1L,
                campaignId,
                meta.optString("inapp_type", "NATIVE"),
                "ACTIVE",
                meta.getString("template_type"),
                stored?.showCount ?: 0L,
                stored?.lastShowTime ?: 0L,
                stored?.isClicked ?: false,
                meta.optLong("priority", 0L),
                now,
                meta.optLong("expiry_time", -1L),
                now,
                meta.toString(),
            )
            if (stored != null) {
                store.updateCampaign(entity)
            } else {
                helper.writableDatabase.insert("INAPP_V3", null, marshaller.campaignToContentValues(entity))
            }
        }
        for (campaignId in existing.keys) {
            if (campaignId !in synced) store.updateStatusToInactive(campaignId)
        }
    }

    /** The active stored campaigns, highest priority first; a row whose meta does not parse is left out. */
    fun storedCampaigns(): List<Campaign> =
        campaignStore.getCampaigns().values
            .filter { it.status == "ACTIVE" }
            .sortedWith(compareByDescending<CampaignEntity> { it.priority }.thenBy { it.id })
            .mapNotNull {
                try {
                    CampaignJson.campaign(JSONObject(it.metaPayload), it.showCount, it.lastShowTime)
                } catch (e: Exception) {
                    sdkInstance.logger.log(1, e) { "InApp_8.8.1_LocalRepositoryImpl storedCampaigns() : ${it.campaignId}" }
                    null
                }
            }

    /** Counts a show of [campaignId] at [time] (ms) in its stored row; the last show time is the config store's. */
    fun updateShown(campaignId: String, time: Long) {
        val store = campaignStore
        val stored = store.getCampaigns()[campaignId] ?: return
        store.updateCampaign(
            CampaignEntity(
                stored.id, stored.campaignId, stored.campaignType, stored.status, stored.templateType,
                stored.showCount + 1, time, stored.isClicked, stored.priority, stored.lastUpdatedTime,
                stored.deletionTime, stored.lastReceivedTime, stored.metaPayload,
            )
        )
    }
}

/** The workspace id and the user's unique id. */
data class BaseRequest(val appId: String, val uniqueId: String)

/** [globalDelay] in seconds; [lastShowTime] and [currentDeviceTime] in ms since the epoch. */
data class InAppGlobalState(val globalDelay: Long, val lastShowTime: Long, val currentDeviceTime: Long)
