package inapp2

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.dispatch.getViewCreationMeta
import app.sync.CampaignSyncManager
import callbacks.ClickActionListener
import model.PlatformInfo
import model.SyncMode
import prefs.PreferenceStore
import sdk.SdkInstance
import state.StateChangeData
import java.util.concurrent.ConcurrentHashMap

/** Hands out the in-app module's per-instance objects, one of each per workspace id. */
object InAppModuleFactory {
    val caches = ConcurrentHashMap<String, InAppCache>()
    private val repositories = ConcurrentHashMap<String, InAppRepository>()
    private val controllers = ConcurrentHashMap<String, InAppModuleController>()
    private val eventStores = ConcurrentHashMap<String, PopupEventStore>()
    private val preferences = ConcurrentHashMap<String, InAppPreferences>()

    @JvmStatic
    fun cacheFor(sdkInstance: SdkInstance): InAppCache =
        caches.getOrPut(sdkInstance.instanceMeta.instanceId) { InAppCache() }

    /** [cacheFor], under the name the delayed in-app task reads the campaigns in progress by. */
    @JvmStatic
    fun getCacheForInstance(sdkInstance: SdkInstance): InAppCache = cacheFor(sdkInstance)

    @JvmStatic
    fun repositoryFor(context: Context, sdkInstance: SdkInstance): InAppRepository =
        repositories.getOrPut(sdkInstance.instanceMeta.instanceId) {
            InAppRepository(context.applicationContext ?: context, sdkInstance)
        }

    @JvmStatic
    fun getRepositoryForInstance(context: Context, sdkInstance: SdkInstance): InAppRepository =
        repositoryFor(context, sdkInstance)

    /** [repositoryFor], under the name the context check takes the repository by. */
    @JvmStatic
    fun create(context: Context, sdkInstance: SdkInstance): InAppRepository = repositoryFor(context, sdkInstance)

    /** [cacheFor], under the name the context check takes the instance's cache by. */
    @JvmStatic
    fun moduleFor(sdkInstance: SdkInstance): InAppCache = cacheFor(sdkInstance)

    /** The controller of [sdkInstance]; when the SDK registered a new instance under the same id, a new one for it. */
    @JvmStatic
    fun controllerFor(sdkInstance: SdkInstance): InAppModuleController =
        controllers.compute(sdkInstance.instanceMeta.instanceId) { _, controller ->
            if (controller == null || controller.sdkInstance !== sdkInstance) InAppModuleController(sdkInstance) else controller
        }!!

    @JvmStatic
    fun eventStoreFor(sdkInstance: SdkInstance): PopupEventStore =
        eventStores.getOrPut(sdkInstance.instanceMeta.instanceId) { PopupEventStore(sdkInstance) }

    @JvmStatic
    fun preferencesFor(context: Context, sdkInstance: SdkInstance): InAppPreferences =
        preferences.getOrPut(sdkInstance.instanceMeta.instanceId) {
            InAppPreferences(context.applicationContext ?: context, sdkInstance)
        }

    private val triggerHandlers = ConcurrentHashMap<String, TriggeredInAppHandler>()
    private val eventProcessors = ConcurrentHashMap<String, InAppEventProcessor>()
    private val delayedProcessors = ConcurrentHashMap<String, DelayedInAppProcessor>()
    private val metaRepositories = ConcurrentHashMap<String, InAppMetaRepository>()
    private val reportHandlers = ConcurrentHashMap<String, InAppReportHandler>()

    @JvmStatic
    fun getController(sdkInstance: SdkInstance): InAppModuleController = controllerFor(sdkInstance)

    /** The instance's controller, under the name the push module asks for it by. */
    @JvmStatic
    fun getControllerForInstance(sdkInstance: SdkInstance): InAppModuleController = controllerFor(sdkInstance)

    @JvmStatic
    fun getTriggerHandler(context: Context, sdkInstance: SdkInstance): TriggeredInAppHandler =
        triggerHandlers.getOrPut(sdkInstance.instanceMeta.instanceId) {
            TriggeredInAppHandler(context.applicationContext ?: context, sdkInstance)
        }

    @JvmStatic
    fun getEventProcessor(context: Context, sdkInstance: SdkInstance): InAppEventProcessor =
        eventProcessors.getOrPut(sdkInstance.instanceMeta.instanceId) {
            InAppEventProcessor(context.applicationContext ?: context, sdkInstance)
        }

    @JvmStatic
    fun getDelayedTaskProcessor(sdkInstance: SdkInstance): DelayedInAppProcessor =
        delayedProcessors.getOrPut(sdkInstance.instanceMeta.instanceId) { DelayedInAppProcessor(sdkInstance) }

    @JvmStatic
    fun getMetaRepository(sdkInstance: SdkInstance): InAppMetaRepository =
        metaRepositories.getOrPut(sdkInstance.instanceMeta.instanceId) { InAppMetaRepository(sdkInstance) }

    @JvmStatic
    fun provideInAppHandler(sdkInstance: SdkInstance): InAppReportHandler =
        reportHandlers.getOrPut(sdkInstance.instanceMeta.instanceId) { InAppReportHandler(sdkInstance) }

    private val testInAppTrackers = ConcurrentHashMap<String, TestInAppEventTracker>()

    /** The session state of [sdkInstance] ([sessionCache]), under the name the controllers and helpers read it by. */
    @JvmStatic
    fun getCache(sdkInstance: SdkInstance): InAppSessionState = sessionCache(sdkInstance)

    @JvmStatic
    fun getTestInAppHandler(sdkInstance: SdkInstance): TestInAppEventTracker =
        testInAppTrackers.getOrPut(sdkInstance.instanceMeta.instanceId) { TestInAppEventTracker(sdkInstance) }

    /** The meta of the instance's running test in-app session; null outside one. */
    @JvmStatic
    fun getTestInAppMeta(sdkInstance: SdkInstance): Any? = cacheFor(sdkInstance).testInAppMeta

    private val deliveryLoggers = ConcurrentHashMap<String, DeliveryLogger>()
    private val remoteRepositories = ConcurrentHashMap<String, repository.RemoteRepository>()

    @JvmStatic
    fun getDeliveryLogger(sdkInstance: SdkInstance): DeliveryLogger =
        deliveryLoggers.getOrPut(sdkInstance.instanceMeta.instanceId) { DeliveryLogger(sdkInstance) }

    /** The instance's in-app calls to the SDK's servers, with its values kept on the device. */
    @JvmStatic
    fun getRepository(context: Context, sdkInstance: SdkInstance): repository.RemoteRepository =
        remoteRepositories.getOrPut(sdkInstance.instanceMeta.instanceId) {
            repository.RemoteRepository(sdkInstance, repository.InAppLocalRepository(context.applicationContext ?: context, sdkInstance))
        }

    /** The instance's test in-app event store. */
    @JvmStatic
    fun getRepository(sdkInstance: SdkInstance): TestInAppEventStore =
        testEventStores.getOrPut(sdkInstance.instanceMeta.instanceId) { TestInAppEventStore() }

    private val testEventStores = ConcurrentHashMap<String, TestInAppEventStore>()

    private val sessionHandlers = ConcurrentHashMap<String, InAppSessionHandler>()

    /** The instance's test in-app session handler. */
    @JvmStatic
    fun getSessionHandler(sdkInstance: SdkInstance): InAppSessionHandler =
        sessionHandlers.getOrPut(sdkInstance.instanceMeta.instanceId) { InAppSessionHandler(sdkInstance) }

    /** The running test in-app session of [sdkInstance], as its event tracker reads it. */
    @JvmStatic
    fun sessionCacheFor(sdkInstance: SdkInstance): TestInAppSession = TestInAppSession(sessionCache(sdkInstance))

    /** [getTestInAppHandler], under the name the self-handled task tracks its events by. */
    @JvmStatic
    fun getTestInAppTracker(sdkInstance: SdkInstance): TestInAppEventTracker = getTestInAppHandler(sdkInstance)

    /** The instance's record of the statuses its triggered campaigns reached. */
    @JvmStatic
    fun getStateHandler(sdkInstance: SdkInstance): StatusTracker = getStatusTracker(sdkInstance)

    /** The instance's campaign sync manager, as the core's start tells it the SDK is initialised; it syncs with [context]. */
    @JvmStatic
    fun getSyncHandler(context: Context, sdkInstance: SdkInstance): CampaignSyncManager =
        getController(sdkInstance).campaignSyncManager.also { it.context = context.applicationContext ?: context }

    /** [getController] and [getDeliveryLogger], under the names the video nudge calls them by. */
    @JvmStatic
    fun b(sdkInstance: SdkInstance): InAppModuleController = getController(sdkInstance)

    @JvmStatic
    fun c(sdkInstance: SdkInstance): DeliveryLogger = getDeliveryLogger(sdkInstance)

    private val lifecycleHandlers = ConcurrentHashMap<String, InAppLifecycleHandler>()

    @JvmStatic
    fun getLifecycleHandler(sdkInstance: SdkInstance): InAppLifecycleHandler =
        lifecycleHandlers.getOrPut(sdkInstance.instanceMeta.instanceId) { InAppLifecycleHandler(sdkInstance) }

    /** The instance's in-app meta sync: the controller's campaign sync manager. */
    @JvmStatic
    fun getSyncHandler(sdkInstance: SdkInstance): CampaignSyncManager = controllerFor(sdkInstance).campaignSyncManager
}

/** The in-app module's part when the app goes to the background. */
class InAppLifecycleHandler(val sdkInstance: SdkInstance) {
    /** Campaigns waiting for their delay are dropped and polling stops. */
    fun handle(context: Context) {
        val controller = InAppModuleFactory.getController(sdkInstance)
        controller.cancelAllDelayedTasks()
        controller.stopPolling()
    }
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

    /** The contexts the app set for in-app targeting. */
    @Volatile
    var inAppContext: Set<String> = emptySet()

    /** The same contexts, under the name the in-app manager reads them by. */
    var inAppContexts: Set<String>
        get() = inAppContext
        set(value) {
            inAppContext = value
        }

    /** The same contexts, under the name the context check reads them by. */
    val activityContexts: Set<String>
        get() = inAppContext

    /** The running test in-app session, or null when none runs. */
    @Volatile
    var testInAppMeta: app.testinapp.TestInAppMeta? = null

    /** The ids of the campaigns shown on each activity, by activity name. */
    val shownCampaignsByActivity: MutableMap<String, MutableSet<String>> =
        java.util.Collections.synchronizedMap(HashMap())

    /** The ids of the campaigns that ask for the push permission. */
    val pushPrimerCampaignIds: MutableSet<String> = java.util.Collections.synchronizedSet(HashSet())

    /** The campaigns synced for this instance (or kept from an earlier sync), in the order the server ranked them. */
    val syncedCampaigns: MutableList<campaigns.Campaign> = java.util.concurrent.CopyOnWriteArrayList()

    /** The synced self-handled campaigns, which the self-handled tasks pick from. */
    val campaigns: List<Any?>
        get() = syncedCampaigns.filter { it.meta.templateType == "SELF_HANDLED" }

    /** The synced general campaigns (neither self-handled nor nudges), which the show task picks from. */
    val lastShownCampaign: List<Any?>
        get() = syncedCampaigns.filter { it.meta.templateType != "SELF_HANDLED" && it.meta.templateType != "NON_INTRUSIVE" }

    /** The synced nudge campaigns, by the position they take. */
    val positionCampaigns: MutableMap<positions.InAppPosition, List<Any?>> = java.util.Collections.synchronizedMap(LinkedHashMap())

    /** Ids of the campaigns chosen for display whose view is not shown yet. */
    val processingCampaignIds: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())

    /** [processingCampaignIds], under the name the delayed in-app task clears a campaign from. */
    val campaignsInProgress: MutableSet<String>
        get() = processingCampaignIds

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
     * payload, a ResultFailure the server's message, and null means no answer at all (the request
     * could not be sent).
     */
    fun fetchTestCampaign(campaignId: String, deviceType: Any?, platformInfo: PlatformInfo): Any? =
        when (val result = InAppModuleFactory.getRepository(context, sdkInstance).getTestCampaign(campaignId, deviceType, platformInfo)) {
            is sdkcore.ConfigSuccess<*> -> sdkmodel.ResultSuccess(result.data)
            is sdkcore.ConfigFailure -> (result.error as network.CampaignError).takeIf { it.code != -100 }
                ?.let { sdkmodel.ResultFailure(it.message) }
        }

    /** The instance's in-app tables. */
    val localRepository = repository.InAppLocalRepository(context, sdkInstance)

    /** The synced settings: the sync interval and the global delay, in seconds. */
    fun getInAppConfig() = app.inappconfig.InAppConfigMeta(localRepository.syncInterval(), localRepository.getGlobalState().globalDelay)

    /** The synced campaign [campaignId], or null when this instance has none by that id. */
    fun getCampaign(campaignId: String): campaigns.Campaign? =
        InAppModuleFactory.cacheFor(sdkInstance).syncedCampaigns.firstOrNull { it.meta.campaignId == campaignId }

    /** Whether in-apps may show: the SDK and the in-app module are both enabled. */
    fun isInAppEnabled(): Boolean =
        app.core.SdkUtils.isSdkEnabled(context, sdkInstance) &&
            InAppModuleFactory.configModule(context, sdkInstance).isEnabled()

    /** [isInAppEnabled], under the name the delayed in-app task asks it by. */
    fun isModuleEnabled(): Boolean = isInAppEnabled()

    /** The running test in-app session as stored, or null. */
    fun testCampaignMeta(): app.testinapp.TestInAppMeta? =
        localRepository.dataAccessor.dbAdapter.table("test_inapp_meta").getString("meta", null)?.let {
            try {
                app.util.JsonSerializer.deserializeTestMeta(org.json.JSONObject(it))
            } catch (e: Exception) {
                null
            }
        }

    /** Stores the test session meta, as JSON text. */
    fun storeTestMeta(meta: String) {
        localRepository.dataAccessor.dbAdapter.table("test_inapp_meta").edit().putString("meta", meta).apply()
    }

    fun clearTestMeta() {
        localRepository.dataAccessor.dbAdapter.deleteTable("test_inapp_meta")
    }
}

/** Shows a campaign's view over the current activity, and takes it off again. */
class CampaignViewHandler(private val sdkInstance: SdkInstance) {
    /**
     * The dismiss action (ActionDispatcher's first branch): takes the campaign's [view] off
     * [activity]; the lifecycle listeners hear the campaign of [campaignContext] dismissed.
     */
    fun displayCampaign(campaignContext: Any?, activity: Activity, view: View) {
        activity.runOnUiThread {
            (view.parent as? ViewGroup)?.removeView(view)
            val cache = app.inapp2.InAppGlobalCache
            val meta = synchronized(cache.pending) {
                val current = cache.current
                if (current != null && current.campaignContext === campaignContext) {
                    cache.current = null
                    current
                } else {
                    cache.pending.firstOrNull { it.campaignContext === campaignContext }?.also { cache.pending.remove(it) }
                }
            } ?: return@runOnUiThread
            InAppModuleFactory.getController(sdkInstance).showCampaign(meta, app.model.CampaignStateType.DISMISS)
        }
    }

    /** The activity each campaign was last shown on, by campaign id. */
    val lastActivities = ConcurrentHashMap<String, String>()

    fun saveLastActivity(activityName: String, campaignId: String) {
        lastActivities[campaignId] = activityName
    }

    /** The view of an HTML or native campaign laid out for [viewCreationMeta]; null for other campaigns or when it cannot be made. */
    fun createView(payload: inapp.model.CampaignPayload, viewCreationMeta: layout.ViewCreationMeta): View? {
        val activity = InAppLifecycleHolder.currentActivityOrNull() ?: return null
        if (payload is app.inapp.model.InAppPayload) {
            val meta = app.inapp.model.WidgetBuilderMeta(activity, sdkInstance, viewCreationMeta, payload, activity.resources.displayMetrics.density)
            return inappwidgets.CampaignViewBuilder(meta).createView(activity)
        }
        if (payload.campaignType != inapp.model.InAppType.HTML) return null
        if (payload is campaign.NudgePayload) {
            return inapp.view.HtmlNudgeViewEngine(activity, sdkInstance, payload, viewCreationMeta).createInApp()
        }
        return inapp.view.HtmlInAppViewEngine(activity, sdkInstance, payload, viewCreationMeta).createInApp()
    }

    /** Shows [view] of [payload] over [activity]; [isRedisplay] when it is shown again after a configuration change. */
    fun addView(activity: Activity, view: View, payload: inapp.model.CampaignPayload, isRedisplay: Boolean) {
        activity.runOnUiThread {
            // A view laid out by its engine (a nudge's size, margins and gravity) keeps its params.
            if (view.parent == null) {
                activity.addContentView(
                    view,
                    view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
            }
            view.visibility = View.VISIBLE
            InAppModuleFactory.cacheFor(sdkInstance).shownCampaigns.add(payload.campaignContext)
        }
    }

    /**
     * Shows [campaign] over the current activity, when there is one and its view can be made; the
     * view is made on the main thread, and once shown the controller handles the shown payload.
     */
    fun showInApp(context: Context, campaign: campaigns.Campaign, payload: inapp.model.CampaignPayload) {
        val activity = InAppLifecycleHolder.currentActivityOrNull() ?: return
        // A native campaign's images are fetched here, off the main thread, before its view is built.
        (payload as? app.inapp.model.InAppPayload)?.widgets?.filter { it.type == "IMAGE" }?.forEach {
            app.files.InAppFileManager(sdkInstance).getGifFromUrl(context, it.payload.content, payload.campaignId)
        }
        activity.runOnUiThread {
            val view = createView(payload, InAppUtils.getViewCreationMeta(context)) ?: return@runOnUiThread
            addView(activity, view, payload, false)
            InAppModuleFactory.getController(sdkInstance).handleCampaignPayload(activity, payload)
        }
    }

    /** [showInApp], under the name the delayed in-app task shows a campaign by. */
    fun buildAndShowInApp(context: Context, campaign: campaigns.Campaign, payload: inapp.model.CampaignPayload) =
        showInApp(context, campaign, payload)

    /**
     * Takes the nudge of [meta] off the screen when its video fails to load: its [layout] leaves
     * its parent and the campaign is no longer among the visible views.
     */
    fun u(meta: configmeta.InAppConfigMeta, builderMeta: app.inapp.model.WidgetBuilderMeta, layout: android.widget.RelativeLayout) {
        app.inapp2.InAppGlobalCache.visibleViews.remove(meta.campaignId)
        (layout.parent as? ViewGroup)?.removeView(layout)
    }

    /** Takes nudge [meta]'s view off [activity], when its view is cached; otherwise nothing happens. */
    fun dismissNudge(activity: Activity, meta: configmeta.InAppConfigMeta) {
        val view = app.inapp2.InAppGlobalCache.visibleViews.remove(meta.campaignId) ?: return
        activity.runOnUiThread { (view.parent as? ViewGroup)?.removeView(view) }
    }
}

/**
 * The in-app module's controller of one instance ([InAppController2]), with the calls its callers
 * make under other names: campaign syncs, delayed campaigns and the campaign view handler.
 */
class InAppModuleController(sdkInstance: SdkInstance) : InAppController2(sdkInstance) {
    val viewHandler = CampaignViewHandler(sdkInstance)

    /** [viewHandler], under the name the video nudge reads it by. */
    val b: CampaignViewHandler
        get() = viewHandler

    /** The state change the last sync was asked for with, if any. */
    @Volatile
    var lastStateChange: StateChangeData? = null
        private set

    fun syncCampaigns(context: Context, mode: SyncMode, data: StateChangeData?) {
        lastStateChange = data
        campaignSyncManager.sync(context)
    }

    /** [cancelAllDelayedInApps], under the name the module's reset calls it by. */
    fun cancelAllDelayedTasks() = cancelAllDelayedInApps()

    /** Answers [listener] with the self-handled campaign to show ([showSelfHandledInApp]). */
    fun getSelfHandledInApp(context: Context, listener: app.listener.SelfHandledListener) {
        showSelfHandledInApp(context, listener)
    }

    /** The same for all self-handled campaigns at once ([showNudge]). */
    fun getSelfHandledInApps(context: Context, listener: app.bridge.SelfHandledCampaignsListener) {
        showNudge(context, listener)
    }

    /** Asks for the campaigns to be synced again at once. */
    fun refresh(context: Context) {
        syncCampaigns(context, SyncMode.IMMEDIATE, null)
    }

    /**
     * Tells the triggered in-apps of [triggerPoint]; on an app open they drop what the last one
     * loaded. [event] is the event that triggered, when there is one.
     */
    fun onTrigger(context: Context, triggerPoint: triggermodel.TriggerPoint, event: Any?) {
        if (triggerPoint == triggermodel.TriggerPoint.APP_OPEN) {
            InAppModuleFactory.getTriggerHandler(context, sdkInstance).onAppOpen()
        }
        if (triggerPoint == triggermodel.TriggerPoint.EVENT && event is model.Event) {
            InAppModuleFactory.getTriggerHandler(context, sdkInstance).onEventTracked(event)
        }
    }

    /**
     * Hands a self-handled [campaign]'s [payload] to [listener]; the app shows it itself. Without
     * a listener, nothing is handed over.
     */
    fun processCampaign(
        context: Context,
        campaign: campaigns.Campaign,
        payload: inapp.model.CampaignPayload,
        listener: app.listener.SelfHandledListener?,
    ) {
        InAppUtils.showSelfHandledInApp(sdkInstance, payload as? app.inapp.model.SelfHandledPayload, campaign, listener)
    }

    /** Shows an eligible campaign on the current activity once campaigns are synced ([showInAppIfReady]). */
    fun showInApp(context: Context) {
        showInAppIfReady(context)
    }

    /** Replaces the app's contexts campaigns are matched against. */
    fun setContexts(contexts: Set<String>) {
        InAppModuleFactory.cacheFor(sdkInstance).inAppContexts = contexts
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

    /** Drops the campaigns waiting for their delay, as the session they were picked in ended. */
    fun clearPendingState() = cancelAllDelayedTasks()

    /** Hands the triggered campaigns that waited (the app was in the background) over to be shown, in order. */
    fun processPendingCampaigns(context: Context) {
        val handler = InAppModuleFactory.getTriggerHandler(context, sdkInstance)
        val pending = ArrayList(handler.pendingCampaigns)
        handler.pendingCampaigns.removeAll(pending)
        handler.processPendingCampaigns(pending)
    }

    /** [scheduleCampaign]: [campaign] is shown once its delay (seconds) has passed, if it is still eligible then. */
    fun showDelayedInApp(
        context: Context,
        campaign: campaigns.Campaign,
        payload: inapp.model.CampaignPayload,
        listener: app.listener.SelfHandledListener?,
    ) = scheduleCampaign(context, campaign, payload, listener)

    /** Notes the current activity and its orientation before a campaign shows on it, for the check on a configuration change. */
    fun prepareForShow(context: Context) {
        val handler = ConfigChangeHandler.instance ?: return
        handler.configChangeMeta.name = InAppLifecycleHolder.getCurrentActivityName()
        handler.configChangeMeta.value = InAppUtils.getOrientation(context)
    }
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
