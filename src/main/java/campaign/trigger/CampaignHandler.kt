package campaign.trigger

import campaignpath.CampaignPathInfo
import model.Event

/**
 * Evaluates the trigger paths of one SDK instance's campaigns against the events the app
 * tracks. A path is its primary event and the events that must follow it: a campaign whose
 * path is the primary event alone succeeds when that event is performed; otherwise the primary
 * node is marked, and a following event of the path completes it. Events performed before the
 * SDK is initialised wait in the pending list.
 */
class CampaignHandler(private val state: CampaignEvaluationState) {

    val sdkInstanceId: String
        get() = state.sdkInstance.instanceMeta.instanceId

    private val logger get() = state.sdkInstance.logger

    private var isInitialised = false

    /** Sets (or replaces) a campaign's path; it starts unmatched. */
    fun updateCampaignPath(pathInfo: CampaignPathInfo) {
        logger.log(message = CampaignPayloadMessage(this, pathInfo, 1))
        state.campaignNodes[pathInfo.campaignId] = CampaignNode(pathInfo.primaryEvent)
        state.campaignPaths[pathInfo.campaignId] = pathInfo.secondaryEvents
    }

    /** Takes the campaigns' paths, then evaluates the events performed before initialisation. */
    fun onSdkInitialised(campaignPaths: List<CampaignPathInfo>) {
        logger.log(message = CampaignHandlerMessage(this, 17))
        for (pathInfo in campaignPaths) {
            logger.log(message = CampaignPayloadMessage(this, pathInfo, 0))
            updateCampaignPath(pathInfo)
        }
        isInitialised = true
        evaluatePendingEventsAndCampaigns()
        logger.log(message = CampaignHandlerMessage(this, 18))
    }

    fun onEventPerformed(event: Event) {
        try {
            logger.log(message = PendingEventMessage(this, event, 1))
            if (!isInitialised || state.evaluationInProgress) {
                logger.log(message = CampaignHandlerMessage(this, 12))
                state.pendingEvents[event.name] = event
                return
            }
            processEvent(event)
            logger.log(message = PendingEventMessage(this, event, 2))
        } catch (t: Throwable) {
            logger.log(1, t, message = CampaignHandlerMessage(this, 13))
        }
    }

    private fun processEvent(event: Event) {
        state.evaluationInProgress = true
        try {
            val succeeded = LinkedHashSet<String>()
            succeeded += processEventForSecondaryCondition(event)
            succeeded += processEventForPrimaryCondition(event)
            if (succeeded.isNotEmpty()) state.campaignEvaluationListener.onCampaignEvaluationSuccess(succeeded)
        } finally {
            state.evaluationInProgress = false
        }
    }

    /** Marks the primary nodes [event] matches; a path with no further events succeeds at once. */
    private fun processEventForPrimaryCondition(event: Event): Set<String> {
        logger.log(message = CampaignHandlerMessage(this, 20))
        val succeeded = LinkedHashSet<String>()
        for ((campaignId, node) in state.campaignNodes) {
            if (node == null || node.eventName != event.name) continue
            logger.log(message = CampaignIdMessage(this, campaignId, 1))
            if (state.campaignPaths[campaignId].isNullOrEmpty()) {
                logger.log(message = CampaignHandlerMessage(this, 22))
                succeeded += campaignId
            } else {
                node.hasNodeMatched = true
                logger.log(message = CampaignHandlerMessage(this, 21))
            }
        }
        return succeeded
    }

    /** Completes the paths whose primary node is marked and that [event] follows; they start over. */
    private fun processEventForSecondaryCondition(event: Event): Set<String> {
        val succeeded = LinkedHashSet<String>()
        for ((campaignId, node) in state.campaignNodes) {
            if (node == null || !node.hasNodeMatched) continue
            if (state.campaignPaths[campaignId]?.contains(event.name) != true) continue
            logger.log(message = CampaignIdMessage(this, campaignId, 2))
            logger.log(message = CampaignHandlerMessage(this, 25))
            logger.log(message = CampaignHandlerMessage(this, 26))
            succeeded += campaignId
            resetCampaignPath(campaignId)
        }
        return succeeded
    }

    private fun evaluatePendingEventsAndCampaigns() {
        logger.log(message = CampaignHandlerMessage(this, 9))
        val pending = ArrayList(state.pendingEvents.values)
        state.pendingEvents.clear()
        for (event in pending) {
            logger.log(message = PendingEventMessage(this, event, 0))
            processEvent(event)
        }
        logger.log(message = CampaignHandlerMessage(this, 10))
    }

    /** Starts [campaignId]'s path over: its primary node is unmarked. */
    fun resetCampaignPath(campaignId: String) {
        logger.log(message = CampaignHandlerMessage(this, 28))
        state.campaignNodes[campaignId]?.hasNodeMatched = false
        logger.log(message = ScheduleResetMessage(this, 1))
    }
}
