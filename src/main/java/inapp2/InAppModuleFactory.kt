package inapp2

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.sync.CampaignSyncManager
import callbacks.ClickActionListener
import model.PlatformInfo
import model.SyncMode
import prefs.PreferenceStore
import sdk.SdkInstance
import state.StateChangeData
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Future

/** Hands out the in-app module's per-instance objects, one of each per workspace id. */
object InAppModuleFactory {
    private val caches = ConcurrentHashMap<String, InAppCache>()
    private val repositories = ConcurrentHashMap<String, InAppRepository>()
    private val controllers = ConcurrentHashMap<String, InAppModuleController>()
    private val eventStores = ConcurrentHashMap<String, PopupEventStore>()
    private val preferences = ConcurrentHashMap<String, InAppPreferences>()

    @JvmStatic
    fun cacheFor(sdkInstance: SdkInstance): InAppCache =
        caches.getOrPut(sdkInstance.instanceMeta.instanceId) { InAppCache() }

    @JvmStatic
    fun repositoryFor(context: Context, sdkInstance: SdkInstance): InAppRepository =
        repositories.getOrPut(sdkInstance.instanceMeta.instanceId) {
            InAppRepository(context.applicationContext ?: context, sdkInstance)
        }

    @JvmStatic
    fun getRepositoryForInstance(context: Context, sdkInstance: SdkInstance): InAppRepository =
        repositoryFor(context, sdkInstance)

    @JvmStatic
    fun controllerFor(sdkInstance: SdkInstance): InAppModuleController =
        controllers.getOrPut(sdkInstance.instanceMeta.instanceId) { InAppModuleController(sdkInstance) }

    @JvmStatic
    fun eventStoreFor(sdkInstance: SdkInstance): PopupEventStore =
        eventStores.getOrPut(sdkInstance.instanceMeta.instanceId) { PopupEventStore(sdkInstance) }

    @JvmStatic
    fun preferencesFor(context: Context, sdkInstance: SdkInstance): InAppPreferences =
        preferences.getOrPut(sdkInstance.instanceMeta.instanceId) {
            InAppPreferences(context.applicationContext ?: context, sdkInstance)
        }

    @JvmStatic
    fun getController(sdkInstance: SdkInstance): InAppModuleController = controllerFor(sdkInstance)
}

/** The in-app module's in-memory state for one instance. */
class InAppCache {
    /** The app's handler for in-app clicks, if it set one. */
    @Volatile
    var clickListener: ClickActionListener? = null

    /** Campaign contexts of the campaigns shown in this session, in the order shown. */
    val shownCampaigns: MutableList<Any?> = java.util.Collections.synchronizedList(ArrayList())

    /** Forgets what this session showed; the app's listener stays. */
    fun clear(context: Context) {
        shownCampaigns.clear()
    }

    /** The campaigns synced for this instance. */
    @Volatile
    var campaigns: List<Any?> = emptyList()

    /** The nudge campaigns synced for this instance, by the position they take. */
    val positionCampaigns: MutableMap<positions.InAppPosition, List<Any?>> = java.util.Collections.synchronizedMap(LinkedHashMap())

    /** Ids of the campaigns chosen for display whose view is not shown yet. */
    val processingCampaignIds: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())

    /** The app's self-handled listener whose request waits for the module to start; held weakly. */
    @Volatile
    var pendingListener: java.lang.ref.WeakReference<*> = java.lang.ref.WeakReference<Any?>(null)

    /** Set once an HTML campaign's web view failed to load. */
    @Volatile
    var hasWebViewError = false
}

/** Where the in-app repository keeps its values: the instance's preferences. */
class InAppStorage(val sdkInstance: Any, val localAccessor: Any)

/** The in-app module's stored data for one instance. */
class InAppRepository(val context: Context, val sdkInstance: SdkInstance) {
    val storage = InAppStorage(sdkInstance, PreferenceStore(context, "pref_moe_" + sdkInstance.instanceMeta.instanceId))

    private val store: PreferenceStore
        get() = storage.localAccessor as PreferenceStore

    /** Removes the in-app values (those under "inapp" or "notification_permission" keys). */
    fun resetData() {
        val preferences = store.preferences
        val editor = preferences.edit()
        for (key in preferences.all.keys) {
            if (key.contains("inapp") || key.startsWith("notification_permission")) {
                editor.remove(key)
            }
        }
        editor.apply()
    }

    /** Removes the stored campaigns. */
    fun clear() {
        val preferences = store.preferences
        val editor = preferences.edit()
        for (key in preferences.all.keys) {
            if (key.startsWith("inapp_campaign")) {
                editor.remove(key)
            }
        }
        editor.apply()
    }

    /**
     * Fetches the test campaign [campaignId] from the in-app API; a ResultSuccess carries its
     * payload, a ResultFailure the server's message, and null means no answer at all. This build has
     * no in-app API client, so there is never an answer.
     */
    fun fetchTestCampaign(campaignId: String, deviceType: Any?, platformInfo: PlatformInfo): Any? = null
}

/** Shows a campaign's view over the current activity. */
class CampaignViewHandler(private val sdkInstance: SdkInstance) {
    fun displayCampaign(campaignContext: Any?, activity: Activity, view: View) {
        activity.runOnUiThread {
            if (view.parent == null) {
                activity.addContentView(
                    view,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
            }
            view.visibility = View.VISIBLE
            InAppModuleFactory.cacheFor(sdkInstance).shownCampaigns.add(campaignContext)
        }
    }
}

/** Runs the in-app module of one instance: campaign syncs, delayed campaigns and polling. */
class InAppModuleController(val sdkInstance: SdkInstance) {
    val viewHandler = CampaignViewHandler(sdkInstance)
    val campaignSyncManager = CampaignSyncManager(sdkInstance)

    /** Campaigns waiting for their delay, by campaign id. */
    val delayedTasks = ConcurrentHashMap<String, Future<*>>()

    @Volatile
    var pollingTask: Future<*>? = null

    /** The state change the last sync was asked for with, if any. */
    @Volatile
    var lastStateChange: StateChangeData? = null
        private set

    fun syncCampaigns(context: Context, mode: SyncMode, data: StateChangeData?) {
        lastStateChange = data
        campaignSyncManager.requestSync(mode)
    }

    fun cancelAllDelayedTasks() {
        for (task in delayedTasks.values) {
            task.cancel(true)
        }
        delayedTasks.clear()
    }

    fun stopPolling() {
        pollingTask?.cancel(true)
        pollingTask = null
    }

    /** Set while a session's end is being handled, so campaigns are not shown meanwhile. */
    @Volatile
    private var sessionTerminationInProgress = false

    fun isSessionTerminationInProgress() = sessionTerminationInProgress

    fun setSessionTerminationInProgress(inProgress: Boolean) {
        sdkInstance.logger.log(message = app.push.messages.ObjectLogMessage("", inProgress, 3))
        sessionTerminationInProgress = inProgress
    }

    /** The observer of the SDK's state this controller registered, once it has. */
    @Volatile
    var stateObserver: Any? = null
}

/** The pop-up events the in-app module recorded for one instance. */
class PopupEventStore(private val sdkInstance: SdkInstance) {
    private fun preferences(context: Context) =
        context.getSharedPreferences("moe_inapp_events_" + sdkInstance.instanceMeta.instanceId, Context.MODE_PRIVATE)

    fun clearData(context: Context) {
        preferences(context).edit().clear().apply()
    }
}

/** The in-app module's own preferences for one instance. */
class InAppPreferences(private val context: Context, private val sdkInstance: SdkInstance) {
    private val preferences =
        context.getSharedPreferences("moe_inapp_" + sdkInstance.instanceMeta.instanceId, Context.MODE_PRIVATE)

    fun clearAll() {
        preferences.edit().clear().apply()
    }
}
