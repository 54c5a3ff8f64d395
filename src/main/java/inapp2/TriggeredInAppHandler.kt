package inapp2

import android.content.Context
import campaigns.Campaign
import events.CampaignEvent
import events.CampaignPathInfo
import model.Event
import org.json.JSONObject
import trigger.EventNode
import trigger.ExecutionStatus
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
     * The synced campaigns whose trigger path [event] completes go to the controller to be shown,
     * each with [event]. A campaign's path is read from its trigger (its primary events, then the
     * secondary ones, within the trigger's wait time) and kept while the trigger stays the same.
     */
    fun onEventTracked(event: Event) {
        // A campaign whose trigger can't be read must not stop the event's tracking.
        try {
            evaluate(event)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "InApp_8.8.1_TriggeredInAppHandler onEventTracked() : " }
        }
    }

    /** Each campaign's trigger as last read, and where the user is on its path. */
    private val paths: MutableMap<String, Pair<String, CampaignPathInfo>> = ConcurrentHashMap()

    private fun evaluate(event: Event) {
        val controller = InAppController(sdkInstance, 0)
        val campaignEvent = CampaignEvent(event.name, event.attributes)
        val eligible = LinkedHashMap<String, Campaign>()
        for (campaign in InAppModuleFactory.cacheFor(sdkInstance).syncedCampaigns) {
            val trigger = campaign.meta.trigger ?: continue
            val campaignId = campaign.meta.campaignId
            var path = paths[campaignId]?.takeIf { it.first == trigger.toString() }?.second ?: readPath(trigger)
            // A path started longer ago than its wait time starts over.
            if (controller.isDelayElapsed(path)) {
                manager.clearEventFlags(path.eventNodes)
                path = path.at(-1L)
            }
            val matched = nextNode(controller, path.eventNodes, campaignEvent)
            if (matched != null && matched.executedStatus == ExecutionStatus.HAS_NOT_EXECUTED) {
                // The event the path waits not to see came: it starts over.
                manager.clearEventFlags(path.eventNodes)
                path = path.at(-1L)
            } else if (matched != null) {
                matched.hasConditionSatisfied = true
                path = path.at(System.currentTimeMillis())
                if (matched.children.isEmpty()) {
                    manager.clearEventFlags(path.eventNodes)
                    eligible[campaignId] = campaign
                    triggerEvents[campaignId] = event
                } else if (path.waitPeriod > 0 && matched.children.any { it.executedStatus == ExecutionStatus.HAS_NOT_EXECUTED }) {
                    scheduleHasNotProcessing(campaignId, matched, path, event)
                }
            }
            paths[campaignId] = trigger.toString() to path
        }
        sdkInstance.logger.log { "InApp_8.8.1_TriggeredInAppHandler onEventTracked() : ${event.name} triggers ${eligible.keys}" }
        if (eligible.isNotEmpty()) {
            InAppModuleFactory.getController(sdkInstance).checkTriggerBasedCampaigns(context, eligible)
        }
    }

    /** The first commit's campaign path manager: it reads a trigger into its path and clears a path's matches. */
    private val manager by lazy { io.sentry.internal.debugmeta.c_2(sdkInstance) }

    /** The same path (its nodes shared), its last matching event at [lastEventTime] (-1: none). */
    private fun CampaignPathInfo.at(lastEventTime: Long) = CampaignPathInfo(waitPeriod, lastEventTime).also { it.eventNodes.addAll(eventNodes) }

    /**
     * Once [path]'s wait has passed after [node] was matched, and none of the events it waits not to
     * see came meanwhile (the path was not started over), the campaign is triggered, with [event].
     */
    private fun scheduleHasNotProcessing(campaignId: String, node: EventNode, path: CampaignPathInfo, event: Event) {
        sdkInstance.logger.log(message = campaign.trigger.CampaignUpdateMessage(0, path.waitPeriod, null, campaignId))
        SchedulerHolder.executor.schedule({
            sdkInstance.taskHandler.submit {
                if (paths[campaignId]?.second !== path || !node.hasConditionSatisfied || node.children.none { it.executedStatus == ExecutionStatus.HAS_NOT_EXECUTED && it.children.isEmpty() }) return@submit
                manager.clearEventFlags(path.eventNodes)
                val campaign = getCampaignEntities(setOf(campaignId)).firstOrNull() ?: return@submit
                triggerEvents[campaignId] = event
                InAppModuleFactory.getController(sdkInstance).checkTriggerBasedCampaigns(context, linkedMapOf(campaignId to campaign))
            }
        }, path.waitPeriod, java.util.concurrent.TimeUnit.MILLISECONDS)
    }

    /** [trigger]'s path, none of it matched yet; its wait time ("trigger_wait_time", seconds) in ms, -1 for none. */
    private fun readPath(trigger: JSONObject): CampaignPathInfo {
        val wait = trigger.optJSONObject("trigger_wait_time")?.optLong("wait_period", -1L) ?: -1L
        return CampaignPathInfo(if (wait < 0) -1L else wait * 1000, -1L).also { it.eventNodes.addAll(manager.parseCampaignTrigger(trigger)) }
    }

    /**
     * The first node [event] matches that comes next on the path: a root, or a child of a node
     * already matched (one the path waits for, or one it waits not to see).
     */
    private fun nextNode(controller: InAppController, nodes: Set<EventNode>, event: CampaignEvent): EventNode? {
        for (node in nodes) {
            if (node.hasConditionSatisfied) {
                nextNode(controller, node.children, event)?.let { return it }
            } else if (controller.matchesEventCampaign(event, node.eventName, node.attributes)) {
                return node
            }
        }
        return null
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
