package inapp2

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import model.Event
import org.json.JSONObject
import sdk.SdkInstance
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The SDK modules that use the trigger evaluator. */
enum class SdkModule {
    IN_APP,
    PUSH
}

/** Why triggered campaigns could not be shown. */
enum class TriggerFailureReason {
    TRIGGERED_CONDITION_USER_NOT_ON_APP,
    TRIGGERED_CONDITION_EXPIRED
}

/** The trigger part of a nudge campaign: its trigger condition as sent. */
class NudgeTriggerConfig(val payload: JSONObject) {
    override fun toString(): String = "NudgeTriggerConfig(payload=$payload)"
}

/** A triggered campaign's settings: id, expiry in seconds since the epoch, and its nudge trigger. */
class TriggeredCampaignMeta(val campaignId: String, val expiry: Long, val nudgeConfig: NudgeTriggerConfig?) {
    override fun toString(): String = "TriggeredCampaignMeta(campaignId='$campaignId', expiry=$expiry, nudgeConfig=$nudgeConfig)"
}

/** A campaign the trigger module can show. */
class Campaign(val meta: TriggeredCampaignMeta) {
    override fun toString(): String = "Campaign(meta=$meta)"
}

/** What the trigger module keeps of a nudge campaign: expiry in ms, id and trigger condition. */
class CampaignSyncData(val expiry: Long, val campaignId: String, val payload: JSONObject) {
    override fun toString(): String = "CampaignSyncData(expiry=$expiry, campaignId='$campaignId', payload=$payload)"
}

/** Turns stored campaign JSON into campaigns. */
object CampaignMapper {
    @JvmStatic
    fun toCampaign(payload: JSONObject): Campaign = Campaign(
        TriggeredCampaignMeta(
            payload.getString("campaign_id"),
            payload.optLong("expiry_time", 0L),
            payload.optJSONObject("trigger")?.let { NudgeTriggerConfig(it) }
        )
    )
}

/** The campaigns loaded for the current session. */
class SessionCache {
    val campaigns: MutableList<Campaign> = CopyOnWriteArrayList()
}

/** The campaigns stored on the device, as JSON by id. */
class CampaignRepository(context: Context, sdkInstance: SdkInstance) {
    private val preferences =
        context.getSharedPreferences("moe_inapp_campaigns_" + sdkInstance.instanceMeta.instanceId, Context.MODE_PRIVATE)

    fun getCampaignPayload(campaignId: String): JSONObject? =
        preferences.getString("campaign_$campaignId", null)?.let { JSONObject(it) }
}

/** Records which triggered campaigns failed and why (by name), until they are written out. */
class StatusTracker(private val sdkInstance: SdkInstance) {
    private val failures = ConcurrentHashMap<String, String>()

    fun onCampaignsFailed(campaigns: List<Campaign>, reason: TriggerFailureReason) {
        for (campaign in campaigns) {
            failures[campaign.meta.campaignId] = reason.name
        }
    }

    /** Records that [campaigns] reached [status]. */
    fun updateCampaignStatus(campaigns: List<campaigns.Campaign>, status: statemodel.CampaignStatus) {
        for (campaign in campaigns) {
            failures[campaign.meta.campaignId] = status.name
        }
    }

    /** [refresh], under the name the failure handling calls it by. */
    fun refreshCampaigns(context: Context) = refresh(context)

    /** Writes the recorded failures to the instance's stats store and forgets them. */
    fun refresh(context: Context) {
        val editor = context.getSharedPreferences(
            "moe_inapp_trigger_stats_" + sdkInstance.instanceMeta.instanceId, Context.MODE_PRIVATE
        ).edit()
        for ((campaignId, reason) in failures) {
            editor.putString(campaignId, reason)
            failures.remove(campaignId)
        }
        editor.apply()
    }
}

/** Whether the campaign manager can show campaigns: the instance's campaigns were synced. */
class CampaignManagerState(private val sdkInstance: SdkInstance) {
    fun isReady(): Boolean {
        val syncManager = InAppModuleFactory.controllerFor(sdkInstance).campaignSyncManager
        return syncManager.hasSyncCompleted && syncManager.isSyncSuccessful
    }
}

/** Shows triggered campaigns, each with the event that triggered it. */
class CampaignManager(private val sdkInstance: SdkInstance) {
    val state = CampaignManagerState(sdkInstance)

    /** The campaigns handed over to be shown, with their triggering events, in order. */
    val shownCampaigns: MutableList<Pair<Campaign, Event>> = CopyOnWriteArrayList()

    fun showCampaigns(context: Context, campaigns: Map<Campaign, Event>) {
        for ((campaign, event) in campaigns) {
            shownCampaigns.add(campaign to event)
            InAppModuleFactory.cacheFor(sdkInstance).shownCampaigns.add(campaign.meta.campaignId)
        }
    }
}

/** The trigger evaluator of one module and instance: it keeps the synced nudge campaigns. */
class TriggerEvaluationModule(val sdkInstance: SdkInstance, val module: SdkModule) {
    private val campaigns = ConcurrentHashMap<String, CampaignSyncData>()

    /** Replaces the synced campaigns with [data]. */
    fun processSyncData(data: List<CampaignSyncData>) {
        campaigns.clear()
        for (item in data) {
            campaigns[item.campaignId] = item
        }
    }

    /** Evaluates the synced campaigns again; expired ones are dropped. */
    fun trigger() {
        val now = System.currentTimeMillis()
        campaigns.values.removeIf { it.expiry in 1 until now }
    }

    /** The campaigns kept, by id. */
    fun campaignIds(): Set<String> = campaigns.keys.toSet()
}

/** Hands out one trigger evaluation module per instance and module. */
object TriggerModuleFactory {
    private val modules = ConcurrentHashMap<String, TriggerEvaluationModule>()

    @JvmStatic
    fun create(context: Context, sdkInstance: SdkInstance, module: SdkModule): TriggerEvaluationModule =
        modules.getOrPut(sdkInstance.instanceMeta.instanceId + ":" + module.name) {
            TriggerEvaluationModule(sdkInstance, module)
        }
}

/** Registers the in-app module's listeners with the SDK. */
object InAppRegistrar {
    private val listeners = ConcurrentHashMap<String, Any>()
    private val receivers = ConcurrentHashMap.newKeySet<String>()

    @JvmStatic
    fun register(sdkInstance: SdkInstance, appListener: Any) {
        listeners[sdkInstance.instanceMeta.instanceId] = appListener
    }

    /** Marks the instance's broadcast receivers registered on [context]'s application. */
    @JvmStatic
    fun registerReceivers(context: Context, sdkInstance: SdkInstance) {
        receivers.add(sdkInstance.instanceMeta.instanceId)
    }

    @JvmStatic
    fun listenerFor(sdkInstance: SdkInstance): Any? = listeners[sdkInstance.instanceMeta.instanceId]
}

private val sessionCaches = ConcurrentHashMap<String, SessionCache>()
private val statusTrackers = ConcurrentHashMap<String, StatusTracker>()
private val campaignManagers = ConcurrentHashMap<String, CampaignManager>()

fun getSessionCache(sdkInstance: SdkInstance): SessionCache =
    sessionCaches.getOrPut(sdkInstance.instanceMeta.instanceId) { SessionCache() }

fun getCampaignRepository(context: Context, sdkInstance: SdkInstance): CampaignRepository =
    CampaignRepository(context, sdkInstance)

fun getStatusTracker(sdkInstance: SdkInstance): StatusTracker =
    statusTrackers.getOrPut(sdkInstance.instanceMeta.instanceId) { StatusTracker(sdkInstance) }

fun getCampaignManager(sdkInstance: SdkInstance): CampaignManager =
    campaignManagers.getOrPut(sdkInstance.instanceMeta.instanceId) { CampaignManager(sdkInstance) }

/** Whether the app is in the foreground (its process lifecycle is at least started). */
val isAppForeground: Boolean
    get() = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
