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
import java.util.concurrent.CopyOnWriteArrayList
import app.campaigns.CampaignBridge
import campaigns.Campaign
import app.model.CampaignEvaluationStatus
import app.model.CampaignStateType
import app.testinapp.InAppEventData
import app.testinapp.TestInAppMeta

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

    /** The same contexts, under the name the in-app manager reads them by. */
    val inAppContexts: Set<String>
        get() = inAppContext

    /** The campaigns last synced, kept in the instance's [InAppCache]. */
    val lastShownCampaign: List<Any?>
        get() = cache.lastShownCampaign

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

    /** The running test in-app session, if any, kept in the instance's [InAppCache]. */
    var testCampaignMeta: TestInAppMeta?
        get() = cache.testInAppMeta
        set(value) {
            cache.testInAppMeta = value
        }

    /** The same session, under the name the SDK helper reads it by. */
    val testInAppMeta: TestInAppMeta?
        get() = testCampaignMeta

    /** How the last test in-app session ended, if one did. */
    @Volatile
    var testCampaignState: Any? = null

    /** The app's listeners for campaign lifecycle changes. */
    val lifecycleListeners: MutableList<CampaignLifecycleListener> = CopyOnWriteArrayList()

    /** The screen in-apps were last processed for. */
    @Volatile
    var screenData: ScreenData? = null

    /** The trigger campaigns' meta handed to triggered displays, if loaded. */
    @Volatile
    var campaignMeta: Any? = null

    /** The synced campaigns, in the order the server ranked them, kept in the instance's [InAppCache]. */
    val syncedCampaigns: MutableList<Campaign>
        get() = cache.syncedCampaigns

    /** The synced campaigns' payloads, by campaign id. */
    val campaignPayloads: MutableMap<String, CampaignPayload> = ConcurrentHashMap()
}

/** The app's listener for campaign lifecycle changes (shown, ...). */
fun interface CampaignLifecycleListener {
    fun onLifecycleChange(lifecycleType: CampaignStateType, campaign: CampaignBridge)
}

/** Records what happened to campaigns on their way to the screen, for the delivery statistics. */
class InAppDeliveryLogger {
    /** The last status of each campaign, by campaign id. */
    val statuses: MutableMap<String, CampaignEvaluationStatus> = ConcurrentHashMap()

    fun updateStatus(payload: CampaignPayload, status: CampaignEvaluationStatus) {
        statuses[payload.campaignId] = status
    }
}

/** Queues one instance's in-app events and hands them on when flushed. */
class InAppEventDispatcher {
    private val pending: MutableList<InAppEventData> = Collections.synchronizedList(ArrayList())

    /** The events flushed so far, oldest first. */
    val flushedEvents: MutableList<InAppEventData> = Collections.synchronizedList(ArrayList())

    fun dispatch(event: InAppEventData) {
        pending.add(event)
    }

    fun flush() {
        synchronized(pending) {
            flushedEvents.addAll(pending)
            pending.clear()
        }
    }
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

/**
 * The in-app limits across campaigns, as the instance's local repository keeps them: the global
 * delay (ms; synced in seconds) and when the last campaign showed (ms).
 */
class InAppConfigStore(private val localRepository: repository.InAppLocalRepository) {
    val globalDelay: Long
        get() = localRepository.getGlobalState().globalDelay * 1000

    var lastShowTime: Long
        get() = localRepository.getGlobalState().lastShowTime
        set(value) = localRepository.storeLastShowTime(value)

    /** The limits as of now. */
    fun getInAppConfig(): GlobalState = GlobalState(globalDelay, lastShowTime, System.currentTimeMillis())
}

/** The in-app module's settings for one instance; the module is on unless turned off. */
class InAppConfigModule(localRepository: repository.InAppLocalRepository) {
    val configStore = InAppConfigStore(localRepository)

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
    configModules.getOrPut(sdkInstance.instanceMeta.instanceId) {
        InAppConfigModule(InAppModuleFactory.getRepository(context, sdkInstance).localRepository)
    }

fun InAppModuleFactory.campaignHandler(sdkInstance: SdkInstance): InAppCampaignHandler =
    campaignHandlers.getOrPut(sdkInstance.instanceMeta.instanceId) { InAppCampaignHandler() }


private val deliveryLoggers = ConcurrentHashMap<String, InAppDeliveryLogger>()
private val eventDispatchers = ConcurrentHashMap<String, InAppEventDispatcher>()
private val triggeredHandlers = ConcurrentHashMap<String, TriggeredInAppHandler>()

fun InAppModuleFactory.deliveryLogger(sdkInstance: SdkInstance): InAppDeliveryLogger =
    deliveryLoggers.getOrPut(sdkInstance.instanceMeta.instanceId) { InAppDeliveryLogger() }

fun InAppModuleFactory.eventDispatcher(sdkInstance: SdkInstance): InAppEventDispatcher =
    eventDispatchers.getOrPut(sdkInstance.instanceMeta.instanceId) { InAppEventDispatcher() }

fun InAppModuleFactory.triggeredHandler(context: Context, sdkInstance: SdkInstance): TriggeredInAppHandler =
    triggeredHandlers.getOrPut(sdkInstance.instanceMeta.instanceId) { TriggeredInAppHandler(context.applicationContext ?: context, sdkInstance) }

/** The in-app repository of [sdkInstance], under the name the in-app controller reads it by. */
fun InAppModuleFactory.repository(context: Context, sdkInstance: SdkInstance): InAppRepository =
    repositoryFor(context, sdkInstance)

/** The in-app module's tables of one instance, each a SharedPreferences file. */
class InAppDbAdapter(private val context: Context, private val sdkInstance: SdkInstance) {
    fun table(name: String): android.content.SharedPreferences =
        context.getSharedPreferences("moe_inapp_table_" + name + "_" + sdkInstance.instanceMeta.instanceId, Context.MODE_PRIVATE)

    /** Removes every row of table [name]. */
    fun deleteTable(name: String) {
        table(name).edit().clear().apply()
    }
}

/** Reaches the in-app tables. */
class InAppDataAccessor(val dbAdapter: InAppDbAdapter)
