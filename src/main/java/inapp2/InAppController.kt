/*
 * Manages one SDK instance's enabled state, compliance and tracking settings, and decides whether
 * an in-app campaign may be shown. Enabling and disabling read the stored enabled flag first and
 * stop early when nothing would change, then go through updateSdkStatus, which either queues
 * itself on sdkInstance.taskQueue or writes the feature_status preference and may start tracking.
 * Event matching, unseen filtering and wait-period checks are small predicates, while
 * checkCampaignEligibility runs an ordered chain of checks and returns the first failing reason.
 * Config updates reset the in-app config holder and then queue a load task on the same queue.
 */
package inapp2

import logging.Logger
import core.ComplianceType
import sdk.SdkInstance
import model.SdkStatus
import model.GlobalState
import events.CampaignEvent
import events.CampaignPathInfo
import types.EligibilityResult
import inapp.model.InAppType
import types.PromptType
import campaigns.Campaign
import campaigns.InAppCampaignData
import campaigns.InAppCampaignMeta
import campaigns.InAppScreen
import campaigns.Limit
import android.content.Context
import app.geofence.GeofenceHandlerLoader
import app.jobs.LogMessage
import app.push.tasks.MultiLogMessage
import utils.EventMatcher
import app.util.SdkConstants
import androidx.camera.core.processing.m_2
import evaluation.TriggerLog
import evaluation.TriggerResultLog
import logutil.LogHelper
import config.ConfigDefaults
import config.ConfigHolder
import config.ConfigWrapper
import integrations.ConfigLoadTask
import integrations.IntegrationLogMessage
import integrations.IntegrationStore
import integrations.NotSupportedLogMessage
import integrations.ToggleLogMessage
import tasks.LazyPushTask
import component.ComponentLogMessage
import org.json.JSONObject
import messages.LogMessageSupplier
import helpers.LogTags
import app.core.SdkUtils
import java.util.Collections

// Every value of kind sets the controller up the same way.
class InAppController(val sdkInstance: SdkInstance, kind: Int) {
    fun updateComplianceType(context: Context, complianceType: ComplianceType) {
        // Nothing changes on the calling thread; the work is queued as m_2 with code 20 and runs
        // whenever the task queue gets to it.
        sdkInstance.taskQueue.execute(m_2(this, context, complianceType, 20))
    }

    /**
     * Turns the SDK off only when the stored flag says it is on, then writes a disabled status and
     * sets compliance to OTHER; any Throwable is logged and swallowed.
     */
    fun disableSdk(context: Context, runAsync: Boolean) {
        val sdk = sdkInstance
        try {
            Logger.log(sdk.logTag, 0, null, null, ToggleLogMessage(this, runAsync, 0), 7)
            if (!IntegrationStore.getCoreRepository(context, sdk).localRepository.w().isEnabled) {
                Logger.log(sdk.logTag, 0, null, null, IntegrationLogMessage(this, 2), 7)
                return
            }
            updateSdkStatus(context, SdkStatus(false), runAsync)
            // Compliance is always queued, even when runAsync is false and the status was already
            // written synchronously.
            updateComplianceType(context, ComplianceType.OTHER)
        } catch (e: Throwable) {
            Logger.log(sdk.logTag, 1, e, null, IntegrationLogMessage(this, 3), 4)
        }
    }

    /**
     * Mirrors disableSdk: returns early if already enabled, starts the component only while
     * SdkConstants.isActive, then writes an enabled status; unlike disabling, compliance is left
     * unchanged.
     */
    fun enableSdk(context: Context, runAsync: Boolean) {
        val sdk = sdkInstance
        try {
            Logger.log(sdk.logTag, 0, null, null, ToggleLogMessage(this, runAsync, 1), 7)
            if (IntegrationStore.getCoreRepository(context, sdk).localRepository.w().isEnabled) {
                Logger.log(sdk.logTag, 0, null, null, IntegrationLogMessage(this, 4), 7)
                return
            }
            val integration = IntegrationStore.getComponent(context, sdk)
            Logger.log(integration.sdkInstance.logTag, 0, null, null, ComponentLogMessage(integration, 14), 7)
            if (SdkConstants.isActive) {
                integration.start(integration.context, null)
            }
            updateSdkStatus(context, SdkStatus(true), runAsync)
        } catch (e: Throwable) {
            Logger.log(sdk.logTag, 1, e, null, IntegrationLogMessage(this, 5), 4)
        }
    }

    /**
     * Returns false on any Throwable, so a malformed attribute filter counts as no match.
     */
    fun matchesEventCampaign(event: CampaignEvent, eventNameToBeMatch: String, eventAttributes: JSONObject?): Boolean {
        val sdk = sdkInstance
        try {
            Logger.log(
                sdk.logTag,
                0,
                null,
                null,
                DispatchFunction0(this, event, eventNameToBeMatch, eventAttributes, 1),
                7,
            )
            val eventName = event.name
            var matched = true
            // Names must be equal; an attribute filter is applied only when it is non-null and
            // non-empty. For example, event "purchase" against name "purchase" with a null or
            // empty filter matches whatever attributes the event carries.
            if (eventName != eventNameToBeMatch || (!(eventAttributes == null || eventAttributes.length() == 0) && !EventMatcher.matches(
                    sdk,
                    eventAttributes,
                    event.attributes,
                ))
            ) {
                matched = false
            }
            Logger.log(sdk.logTag, 0, null, null, TriggerResultLog(this, matched, 0), 7)
            return matched
        } catch (e: Throwable) {
            Logger.log(sdk.logTag, 1, e, null, TriggerLog(this, 0), 4)
            return false
        }
    }

    /**
     * Keeps campaigns whose meta.campaignId is not a key of the cache's shownCampaigns, in input
     * order, in a new list; an empty input gives an empty list.
     */
    fun filterUnseenCampaigns(campaigns: List<Campaign>): ArrayList<Campaign> {
        val list: ArrayList<Campaign> = ArrayList()
        for (obj in campaigns) {
            val next = obj
            if (!InAppModuleFactory.getCache(sdkInstance).shownCampaigns.containsKey(next.meta.campaignId)) {
                list.add(obj)
            }
        }
        return list
    }

    fun isDelayElapsed(campaignPathInfo: CampaignPathInfo): Boolean {
        val sdk = sdkInstance
        Logger.log(sdk.logTag, 0, null, null, TriggerLog(this, 1), 7)
        val waitPeriod: Long = campaignPathInfo.waitPeriod
        var elapsed = false
        // A value of -1 for either the wait period or the last event time means the delay is never
        // reported as elapsed.
        if (waitPeriod != -1L) {
            val lastEventTime: Long = campaignPathInfo.lastEventTime
            // One extra minute is allowed after the wait period.
            if (lastEventTime != -1L && lastEventTime + waitPeriod + 60000 < System.currentTimeMillis()) {
                // Example: lastEventTime 1,000,000 and waitPeriod 300,000 give true only once the
                // clock passes 1,360,000.
                elapsed = true
            }
        }
        Logger.log(sdk.logTag, 0, null, null, TriggerResultLog(this, elapsed, 1), 7)
        return elapsed
    }

    /**
     * Runs the checks in a fixed order and returns the reason of the first one that fails, so a
     * campaign blocked for several reasons reports only the earliest; SUCCESS means all passed.
     * Reordering the checks changes which reason callers see.
     */
    fun checkCampaignEligibility(inAppCampaign: Campaign, set: Set<String>?, currentActivityName: String, globalState: GlobalState, orientation: Int, optInRequested: Boolean, context: Context): EligibilityResult {
        val sdk: SdkInstance = sdkInstance
        val inAppCampaignMeta: InAppCampaignMeta = inAppCampaign.meta
        val inAppCampaignData: InAppCampaignData = inAppCampaign.data
        Logger.log(sdk.logTag, 0, null, null, MultiLogMessage(this, inAppCampaignMeta, inAppCampaignData, 8), 7)
        // Nudge limit and position checks apply only to NON_INTRUSIVE templates that have a
        // position; other campaigns go straight to the opt-in check.
        if (inAppCampaignMeta.templateType == "NON_INTRUSIVE") {
            val position = inAppCampaignMeta.position
            if (position != null) {
                if (InAppLifecycleHolder.isNudgeLimitReached(currentActivityName)) {
                    Logger.log(sdk.logTag, 0, null, null, EligibilityLogMessage(this, inAppCampaignMeta, 5), 7)
                    return EligibilityResult.MAX_NUDGES_DISPLAY_ON_SCREEN_LIMIT_REACHED
                }
                Logger.log(sdk.logTag, 0, null, null, CheckLogMessage(this, 10), 7)
                if (InAppLifecycleHolder.isPositionOccupied(position, currentActivityName)) {
                    Logger.log(sdk.logTag, 0, null, null, EligibilityLogMessage(this, inAppCampaignMeta, 6), 7)
                    return EligibilityResult.NUDGE_POSITION_UNAVAILABLE
                }
                Logger.log(sdk.logTag, 0, null, null, EligibilityLogMessage(this, inAppCampaignMeta, 7), 7)
            }
        }
        // A push opt-in campaign is reported as CAMPAIGN_PURPOSE_SERVED when opt-in was already
        // requested, before any orientation or screen rule is looked at.
        if (inAppCampaignMeta.promptType == PromptType.PUSH_OPT_IN && optInRequested) {
            Logger.log(sdk.logTag, 0, null, null, EligibilityLogMessage(this, inAppCampaignMeta, 8), 7)
            return EligibilityResult.CAMPAIGN_PURPOSE_SERVED
        }
        if (!InAppUtils.isOrientationSupported(orientation, inAppCampaignMeta.supportedOrientations)) {
            Logger.log(sdk.logTag, 3, null, null, OrientationLogMessage(orientation, 0, this, inAppCampaignMeta), 6)
            return EligibilityResult.ORIENTATION_NOT_SUPPORTED
        }
        if (sdk.components.config.blockedActivityList.contains(currentActivityName)) {
            Logger.log(sdk.logTag, 3, null, null, LogMessageSupplier(4, this, currentActivityName), 6)
            Logger.log(sdk.logTag, 3, null, null, EligibilityLogMessage(this, inAppCampaignMeta, 9), 6)
            return EligibilityResult.BLOCKED_ON_SCREEN
        }
        Logger.log(sdk.logTag, 0, null, null, CheckLogMessage(this, 11), 7)
        val globalDelayEnd: Long = globalState.globalDelay + globalState.lastShowTime
        val currentTime: Long = globalState.currentTime
        val deliveryLimit: Limit = inAppCampaignMeta.deliveryControl.limit
        // Example: lastShowTime 1000 and globalDelay 500 give 1500; at currentTime 1200 the result
        // is GLOBAL_DELAY unless the campaign's limit sets ignoreGlobalDelay.
        if (globalDelayEnd > currentTime && !deliveryLimit.ignoreGlobalDelay) {
            Logger.log(sdk.logTag, 3, null, null, EligibilityLogMessage(this, inAppCampaignMeta, 0), 6)
            return EligibilityResult.GLOBAL_DELAY
        }
        Logger.log(sdk.logTag, 0, null, null, CheckLogMessage(this, 2), 7)
        // Expiry is strict: a campaign whose expiryTime equals currentTime still passes.
        if (inAppCampaignMeta.expiryTime < currentTime) {
            Logger.log(sdk.logTag, 3, null, null, CheckLogMessage(this, 3), 6)
            return EligibilityResult.EXPIRY
        }
        Logger.log(sdk.logTag, 0, null, null, CheckLogMessage(this, 4), 7)
        val screenRule: InAppScreen = inAppCampaignMeta.displayControl.rules
        val screenName: String? = screenRule.screenName
        // A null screenName means the campaign may show on any screen.
        if (screenName != null && screenName != currentActivityName) {
            Logger.log(sdk.logTag, 3, null, null, EligibilityLogMessage(this, inAppCampaignMeta, 1), 6)
            return EligibilityResult.INVALID_SCREEN
        }
        Logger.log(sdk.logTag, 0, null, null, CheckLogMessage(this, 5), 7)
        val contexts: Collection<*>? = screenRule.contexts
        if (!(contexts == null || contexts.isEmpty())) {
            // A campaign with context rules fails when no contexts are given, without a log line;
            // with contexts, one shared value is enough, so rules {a, b} pass with {b}.
            if (set == null) {
                return EligibilityResult.INVALID_CONTEXT
            }
            if (Collections.disjoint(set, contexts)) {
                Logger.log(sdk.logTag, 3, null, null, EligibilityLogMessage(this, inAppCampaignMeta, 2), 6)
                return EligibilityResult.INVALID_CONTEXT
            }
        }
        Logger.log(sdk.logTag, 0, null, null, CheckLogMessage(this, 6), 7)
        val maxCount: Long = deliveryLimit.maxCount
        // A maxCount of zero or below means no limit; with maxCount 3 a campaign already shown 3
        // times fails.
        if (maxCount > 0 && inAppCampaignData.shownCount >= maxCount) {
            Logger.log(sdk.logTag, 3, null, null, EligibilityLogMessage(this, inAppCampaignMeta, 3), 6)
            return EligibilityResult.MAX_COUNT
        }
        Logger.log(sdk.logTag, 0, null, null, CheckLogMessage(this, 7), 7)
        // Example: lastShowTime 100 and minimumDelay 50 fail at currentTime 140 and pass from 150
        // on.
        if (inAppCampaignData.lastShowTime + deliveryLimit.minimumDelay > currentTime) {
            Logger.log(sdk.logTag, 3, null, null, EligibilityLogMessage(this, inAppCampaignMeta, 4), 6)
            return EligibilityResult.CAMPAIGN_DELAY
        }
        // Only HTML campaigns need an available WebView; other types pass this check.
        if (inAppCampaignMeta.inAppType == InAppType.HTML && !SdkUtils.isWebViewAvailable(context)) {
            Logger.log(sdk.logTag, 3, null, null, CheckLogMessage(this, 8), 6)
            return EligibilityResult.WEB_VIEW_NOT_AVAILABLE
        }
        Logger.log(sdk.logTag, 0, null, null, CheckLogMessage(this, 9), 7)
        return EligibilityResult.SUCCESS
    }

    fun setDataTrackingOptOut(context: Context, optOut: Boolean) {
        val sdk = sdkInstance
        // The opt-out flag is written only when both the instance and the SDK are enabled;
        // otherwise the value is dropped and only logged.
        if (SdkUtils.isInstanceEnabled(sdk) && SdkUtils.isSdkEnabled(context, sdk)) {
            IntegrationStore.getCoreRepository(context, sdk).localRepository.i.preferences.putBoolean(
                "data_tracking_opt_out",
                optOut,
            )
        } else {
            Logger.log(sdk.logTag, 0, null, null, NotSupportedLogMessage.instance, 7)
        }
    }

    /**
     * With runAsync true this only queues m_2 with code 21 and returns; otherwise it writes the
     * status and may start tracking on the caller's thread.
     */
    fun updateSdkStatus(context: Context, status: SdkStatus, runAsync: Boolean) {
        val sdk = sdkInstance
        Logger.log(sdk.logTag, 0, null, null, LogMessage(5, this, status, runAsync), 7)
        if (runAsync) {
            sdk.taskQueue.execute(m_2(this, context, status, 21))
            return
        }
        val coreRepository = IntegrationStore.getCoreRepository(context, sdk)
        val localRepository = coreRepository.localRepository
        val preferenceHolder = localRepository.i
        val editor = preferenceHolder.preferences
        val statusJson = JSONObject()
        try {
            statusJson.put("isSdkEnabled", status.isEnabled)
        } catch (e: Exception) {
            LogHelper.print(1, e, null, LogTags.featureStatusError, 4)
        }
        val featureStatus = statusJson.toString()
        editor.putString("feature_status", featureStatus)
        val useServerGeofency = IntegrationStore.getTracker(context, sdk)
        val isEnabled = status.isEnabled
        val trackerSdk: SdkInstance = useServerGeofency.sdkInstance
        // Tracking starts only when enabling, the remote feature flag is on and the SDK is
        // enabled; every other case logs and stops, so disabling never stops tracking here.
        if (isEnabled && trackerSdk.components.remoteConfig.featureFlags.enabled && SdkUtils.isSdkEnabled(
                useServerGeofency.context,
                trackerSdk,
            )
        ) {
            Logger.log(trackerSdk.logTag, 4, null, null, LazyPushTask(21, useServerGeofency), 6)
            // initialise and startTracking run only while state holds false and
            // SdkConstants.isActive is set; otherwise the method just returns.
            if (SdkConstants.isActive && !(useServerGeofency.state.value as Boolean)) {
                useServerGeofency.initialise()
                useServerGeofency.startTracking()
                return
            }
            return
        }
        Logger.log(trackerSdk.logTag, 2, null, null, LazyPushTask(20, useServerGeofency), 6)
    }

    /**
     * Swaps in a fresh ConfigHolder that keeps the current entries, sets its flag to false and
     * wraps the default entries; the holder is replaced before the load task is queued.
     */
    fun updateInAppConfig(context: Context) {
        val sdk = sdkInstance
        Logger.log(sdk.logTag, 0, null, null, IntegrationLogMessage(this, 7), 7)
        val loadState = GeofenceHandlerLoader.loadState
        val components = sdk.components
        val inAppConfig = components.inAppConfig
        val defaultEntries = ConfigDefaults.defaultEntries
        val wrapper = ConfigWrapper(defaultEntries)
        val entries = inAppConfig.entries
        components.inAppConfig = ConfigHolder(false, entries, wrapper)
        sdk.taskQueue.execute(ConfigLoadTask(context, this, 0))
    }
}
