package inapp2

import android.content.Context
import app.adapter.TypedAdapter
import campaigns.Campaign
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import model.Event
import org.json.JSONArray
import repository.CampaignJson
import sdk.SdkInstance
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/** Shows one SDK instance's triggered in-apps: the campaigns whose trigger path was completed. */
class TriggeredInAppHandler {
    /** The instance whose triggered campaigns this handler shows. */
    lateinit var sdkInstance: SdkInstance
        private set

    /** The application context the handler works in. */
    lateinit var context: Context
        private set

    constructor(context: Context, sdkInstance: SdkInstance) {
        this.context = context
        this.sdkInstance = sdkInstance
    }

    /** The instance's cached campaigns whose id is one of [campaignIds], in cache order. */
    fun getCampaignEntities(campaignIds: Set<*>): List<Campaign> =
        InAppModuleFactory.cacheFor(sdkInstance).syncedCampaigns.filter { it.meta.campaignId in campaignIds }

    /** Triggered campaigns that could not show yet (the app was in the background), oldest first. */
    val pendingCampaigns: MutableList<Campaign> = Collections.synchronizedList(ArrayList())

    /** Campaigns handed over to be shown, in order. */
    val processedCampaigns: MutableList<Campaign> = Collections.synchronizedList(ArrayList())

    /** Hands the pending campaigns over to be shown, keeping their order. */
    fun processPendingCampaigns(campaigns: List<Campaign>) {
        processedCampaigns.addAll(ArrayList(campaigns))
    }

    /** The event that last triggered each campaign, by campaign id, until the campaign is shown. */
    val triggerEvents: MutableMap<String, Event> = ConcurrentHashMap()

    /**
     * The synced campaigns whose trigger [event] completes: its name is the trigger's event and every
     * filter matches its attributes. They go to the controller to be shown, each with [event].
     */
    fun onEventTracked(event: Event) {
        // A campaign whose trigger can't be read must not stop the event's tracking.
        try {
            evaluate(event)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "InApp_8.8.1_TriggeredInAppHandler onEventTracked() : " }
        }
    }

    private fun evaluate(event: Event) {
        val attributes = Json.parseToJsonElement(event.attributes.toString()).jsonObject
        val eligible = LinkedHashMap<String, Campaign>()
        for (campaign in InAppModuleFactory.cacheFor(sdkInstance).syncedCampaigns) {
            val condition = campaign.meta.trigger?.optJSONObject("primary_condition") ?: continue
            if (condition.optString("event_name") != event.name) continue
            val filters = condition.optJSONArray("filters") ?: JSONArray()
            if ((0 until filters.length()).all { TypedAdapter(CampaignJson.attributeFilter(filters.getJSONObject(it))).isAttributeMatched(attributes) }) {
                eligible[campaign.meta.campaignId] = campaign
                triggerEvents[campaign.meta.campaignId] = event
            }
        }
        sdkInstance.logger.log { "InApp_8.8.1_TriggeredInAppHandler onEventTracked() : ${event.name} triggers ${eligible.keys}" }
        if (eligible.isNotEmpty()) {
            InAppModuleFactory.getController(sdkInstance).checkTriggerBasedCampaigns(context, eligible)
        }
    }

    /** Whether the triggered campaigns are loaded for this app open. */
    @Volatile
    var isInitialised = false
        private set

    fun init() {
        isInitialised = true
    }

    /** A new app open drops what the last one loaded, until init() runs again. */
    fun onAppOpen() {
        isInitialised = false
    }
}
