/*
 * Coordinates how the in-app module starts and how trigger-matched campaigns are handed off for
 * display. startInApp registers the module once, under a lock. initialize and syncCampaignsData
 * each create an IN_APP trigger module and submit work to its task handler; the sync sends the
 * expiry, id and nudge payload of each nudge campaign in the session cache. When triggers report
 * eligible campaigns, showEligibleCampaigns checks permission, foreground state and the campaign
 * manager's readiness, pairs cached campaigns with their triggering events, and asks the campaign
 * manager to show them.
 */
package inapp2

import android.content.Context
import app.jobs.Job
import app.jobs.submit
import app.jobs.submitRunnable
import inapp2.InAppUtils.isInAppAllowed
import model.Event
import sdk.SdkInstance
import org.json.JSONException

internal class InAppController3(
    private val context: Context,
    private val sdkInstance: SdkInstance
) {
    /**
     * Set to true only after registration completes in startInApp, so a start that failed or was
     * disallowed is tried again on a later call.
     */
    private var initialised = false
    /**
     * Serialises startInApp so that concurrent callers cannot both pass the initialised check and
     * register twice.
     */
    private val lock = Any()
    /**
     * Holds the ids and events that arrived while the campaign manager was not ready. putAll
     * replaces any earlier event stored for the same id.
     */
    private val pendingCampaigns: MutableMap<String, Event> = mutableMapOf()

    /**
     * Exceptions are logged rather than thrown. Trigger evaluation is submitted to the trigger
     * module's task handler instead of running inline here.
     */
    internal fun initialize() {
        try {
            // Only creates the module and launches a Task
            sdkInstance.logger.log { "showTriggeredInApp() : Reloading Triggers on App Foreground" }
            val triggerModule = TriggerModuleFactory.create(context, sdkInstance, SdkModule.IN_APP)
            val triggerSdkInstance = triggerModule.sdkInstance
            triggerSdkInstance.logger.log { "trigger() : Submitting trigger evaluation" }
            triggerSdkInstance.taskHandler.submitRunnable(Runnable { triggerModule.trigger() })
        } catch (exception: Throwable) {
            sdkInstance.logger.log(1, exception) { "showTriggeredInApp() : Exception while showing triggered in-app." }
        }
    }

    @Throws(JSONException::class)
    internal fun getCampaignsForIds(campaignIds: Set<String>): ArrayList<Campaign> {
        sdkInstance.logger.log { "getCampaignsForIds() : Getting campaigns for campaign ids: $campaignIds" }
        val campaigns = ArrayList<Campaign>()
        for (campaignId in campaignIds) {

            // Step 1: Get campaign meta/payload for each campaign id from sessionCache.campaigns
            var campaign = getSessionCache(sdkInstance).campaigns.firstOrNull {
                it.meta.campaignId == campaignId
            }?.also {
                sdkInstance.logger.log { "getCampaignsForIds() : Meta found in sessionCache.campaigns" }
            }

            // Step 2: If not found in the session cache, check the campaign repository
            if (campaign == null) {
                sdkInstance.logger.log {
                    "getCampaignsForIds() : Meta not found in sessionCache.campaigns, checking repository"
                }
                val payload = getCampaignRepository(context, sdkInstance).getCampaignPayload(campaignId)
                if (payload != null) {
                    sdkInstance.logger.log { "getCampaignsForIds() : Payload found in repository" }
                    campaign = CampaignMapper.toCampaign(payload)
                }
            }

            // Step 3: Campaign Payload still not found. Skip this campaign
            if (campaign == null) {
                sdkInstance.logger.log {
                    "getCampaignsForIds() : Meta not found in sessionCache.campaigns or repository, skipping"
                }
            }

            // Step 4: Only add to the campaigns list if a campaign was found.
            if (campaign != null) {
                sdkInstance.logger.log {
                    "getCampaignsForIds() : Meta found against campaignID: $campaignId"
                }
                campaigns.add(campaign)
            }
        }
        return campaigns
    }

    /** Returns campaigns from session cache matched via given set of campaignIds. **/
    internal fun filterCampaignsById(
        campaignIds: Set<String>
    ): ArrayList<Campaign> {
        // Unlike getCampaignsForIds, this never consults the repository. It keeps the cache's
        // order rather than the order of campaignIds, and it keeps every cached entry with a
        // matching id.
        sdkInstance.logger.log { "filterCampaignsById() : Filtering campaigns for campaign ids: $campaignIds" }
        val campaigns = ArrayList<Campaign>()
        val filteredCampaigns = getSessionCache(sdkInstance)
            .campaigns
            .filter { campaignIds.contains(it.meta.campaignId) }

        campaigns.addAll(filteredCampaigns)
        return campaigns
    }

    /** Logic to filter campaigns to be shown via given set of campaigns. **/
    internal fun showEligibleCampaigns(
        eligibleCampaigns: Map<String, Event>
    ) {
        // Every failure, including one from getCampaignsForIds, is caught and logged, so the
        // caller never receives an exception.
        try {
            sdkInstance.logger.log {
                "showEligibleCampaigns() : Initiating the flow for eligible(filtered via triggers) campaigns : $eligibleCampaigns"
            }

            // Step 1: If in-apps are not allowed, return.
            if (!isInAppAllowed(context, sdkInstance)) {
                sdkInstance.logger.log {
                    "showEligibleCampaigns() : SDK not allowed for in-apps"
                }
                return
            }

            // Step 2: Check if user is on app, if not, call campaign failed callback and remove from cache. Finally,
            // return
            if (!isAppForeground) {
                sdkInstance.logger.log {
                    "showEligibleCampaigns() : User not on app, skip show"
                }
                getStatusTracker(sdkInstance).onCampaignsFailed(
                    getCampaignsForIds(eligibleCampaigns.keys),
                    TriggerFailureReason.TRIGGERED_CONDITION_USER_NOT_ON_APP
                )
                getStatusTracker(sdkInstance).refresh(context)
                return
            }
            // Step 3: If campaignManager is not ready, save it to pendingCampaigns
            if (getCampaignManager(sdkInstance).state.isReady().not()) {
                sdkInstance.logger.log {
                    "showEligibleCampaigns() : Campaign Manager not ready, saving campaign in pendingCampaigns."
                }
                pendingCampaigns.putAll(eligibleCampaigns)
                return
            }

            // Step 4: Else, filter the campaigns
            val filteredCampaigns = filterCampaignsById(eligibleCampaigns.keys)
            // Match campaign with associated trigger
            val campaignTriggerMap = LinkedHashMap<Campaign, Event>()
            filteredCampaigns.forEach { campaign ->
                eligibleCampaigns[campaign.meta.campaignId]?.let {
                    campaignTriggerMap[campaign] = it
                }
            }

            // Step 5: Show the campaigns
            getCampaignManager(sdkInstance).showCampaigns(context, campaignTriggerMap)
        } catch (exception: Throwable) {
            sdkInstance.logger.log(1, exception) {
                "onEvent() : Exception while showing triggered in-app."
            }
        }
    }

    /**
     * Builds sync data only for campaigns that have a nudgeConfig, since mapNotNull skips the
     * rest. Each expiry is multiplied by 1000, so an expiry of 1700 becomes 1700000.
     */
    internal fun syncCampaignsData() {
        try {
            sdkInstance.logger.log { "Creating EvaluateSdkCampaignJob" }
            val messages = getSessionCache(sdkInstance).campaigns
            // Fetch campaign data for the trigger module
            val campaignsData = messages.mapNotNull { campaign ->
                // Only process Nudge type messages
                campaign.meta.nudgeConfig?.let {
                    CampaignSyncData(
                        campaign.meta.expiry * 1000,
                        campaign.meta.campaignId,
                        it.payload
                    )
                }
            }
            // A new trigger module is created on every call, and the sync data is processed inside
            // a tagged Job rather than inline.
            val triggerModule = TriggerModuleFactory.create(context, sdkInstance, SdkModule.IN_APP)
            triggerModule.sdkInstance.taskHandler.submit(
                Job(
                    "TAG_TRG_EVL_CAMPAIGN_PATH_CREATION",
                    false,
                    Runnable { triggerModule.processSyncData(campaignsData) }
                )
            )
        } catch (exception: Throwable) {
            sdkInstance.logger.log(1, exception) { "Exception while firing EvaluateSdkCampaignJob" }
        }
    }

    /**
     * After one successful run, later calls return early. When in-apps are disallowed, initialised
     * stays false, so a later call checks permission again. This controller is registered as the
     * app listener.
     */
    internal fun startInApp() {
        synchronized(lock) {
            try {
                sdkInstance.logger.log { "startInApp(): Initiating InApp module" }
                if (initialised) {
                    sdkInstance.logger.log { "startInApp(): Already Initialised InApp module" }
                    return
                }

                if (!isInAppAllowed(context, sdkInstance)) {
                    sdkInstance.logger.log { "startInApp(): SDK is disabled for InApp module" }
                    return
                }

                sdkInstance.logger.log { "startInApp(): InApp module starting." }
                // initialised is set only after both registrations return, so an exception in
                // either one leaves the flag false.
                InAppRegistrar.register(sdkInstance = sdkInstance, appListener = this)
                InAppRegistrar.registerReceivers(context, sdkInstance)
                initialised = true
            } catch (throwable: Throwable) {
                sdkInstance.logger.log(1, throwable) { "startInApp(): Exception while starting inApp module" }
            }
        }
    }
}
