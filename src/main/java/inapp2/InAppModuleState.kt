package inapp2

import android.content.Context
import app.bridge.SelfHandledCampaignsListener
import app.listener.SelfHandledListener
import inapp.model.CampaignPayload
import model.GlobalState
import positions.InAppPosition
import sdk.SdkInstance
import types.EligibilityResult
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/** The in-app module's session state for one instance: contexts, nudges on screen, pending listeners. */
class InAppSessionState(private val cache: InAppCache) {
    /** The contexts the app set for in-app targeting, kept in the instance's [InAppCache]. */
    var inAppContext: Set<String>
        get() = cache.inAppContext
        set(value) {
            cache.inAppContext = value
        }

    /** The same contexts, under the name the utilities read them by. */
    val appContexts: Set<String>
        get() = inAppContext

    /** Ids of the nudges on screen now. */
    val visibleCampaignIds: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    /** Ids of the nudges being prepared, by activity name. */
    val pendingCampaignIds: MutableMap<String, MutableSet<String>> = ConcurrentHashMap()

    /** Campaigns shown in this session, by campaign id, with when they showed (ms). */
    val shownCampaigns: MutableMap<String, Long> = ConcurrentHashMap()

    /** The self-handled listener waiting for the first campaign sync, held weakly. */
    @Volatile
    var pendingCampaigns: WeakReference<SelfHandledListener> = WeakReference(null)

    /** The self-handled campaigns listener waiting for the first campaign sync, held weakly. */
    @Volatile
    var campaignsById: WeakReference<SelfHandledCampaignsListener> = WeakReference(null)

    /** Campaigns waiting for their display delay, by campaign id. */
    val delayedTasks: MutableMap<String, DelayedInAppData> = ConcurrentHashMap()

    /** Nudge positions asked for before campaigns were synced, oldest first. */
    val pendingNudgeCalls: MutableList<InAppPosition> = Collections.synchronizedList(ArrayList())
}

/** Whether the in-app statistics (and so the module) are enabled for an instance. */
class InAppStatsManager {
    @Volatile
    private var enabled = true

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}

/** The in-app statistics of one instance. */
class InAppStatsModule {
    val statsManager = InAppStatsManager()
}

/** The in-app limits across campaigns: the global delay and when the last campaign showed (ms). */
class InAppConfigStore {
    @Volatile
    var globalDelay: Long = 0

    @Volatile
    var lastShowTime: Long = 0

    /** The limits as of now. */
    fun getInAppConfig(): GlobalState = GlobalState(globalDelay, lastShowTime, System.currentTimeMillis())
}

/** The in-app module's settings for one instance; the module is on unless turned off. */
class InAppConfigModule {
    val configStore = InAppConfigStore()

    @Volatile
    private var enabled = true

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}

/** Records why campaigns of one instance could not be shown, for the delivery statistics. */
class InAppCampaignHandler {
    /** The failed checks, campaign id to the last reason, in the order they failed. */
    val validationFailures: MutableMap<String, EligibilityResult> = Collections.synchronizedMap(LinkedHashMap())

    fun onValidationFailed(payload: CampaignPayload, result: EligibilityResult) {
        validationFailures[payload.campaignId] = result
    }
}

private val sessionStates = ConcurrentHashMap<String, InAppSessionState>()
private val statsModules = ConcurrentHashMap<String, InAppStatsModule>()
private val configModules = ConcurrentHashMap<String, InAppConfigModule>()
private val campaignHandlers = ConcurrentHashMap<String, InAppCampaignHandler>()

/** The session state of [sdkInstance], one per workspace id. */
fun InAppModuleFactory.sessionCache(sdkInstance: SdkInstance): InAppSessionState =
    sessionStates.getOrPut(sdkInstance.instanceMeta.instanceId) { InAppSessionState(cacheFor(sdkInstance)) }

fun InAppModuleFactory.statsModule(sdkInstance: SdkInstance): InAppStatsModule =
    statsModules.getOrPut(sdkInstance.instanceMeta.instanceId) { InAppStatsModule() }

fun InAppModuleFactory.configModule(context: Context, sdkInstance: SdkInstance): InAppConfigModule =
    configModules.getOrPut(sdkInstance.instanceMeta.instanceId) { InAppConfigModule() }

fun InAppModuleFactory.campaignHandler(sdkInstance: SdkInstance): InAppCampaignHandler =
    campaignHandlers.getOrPut(sdkInstance.instanceMeta.instanceId) { InAppCampaignHandler() }

/** The session state of [sdkInstance], under the name the core controller reads it by. */
fun InAppModuleFactory.getCache(sdkInstance: SdkInstance): InAppSessionState = sessionCache(sdkInstance)
