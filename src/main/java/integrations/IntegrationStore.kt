package integrations

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import model.SdkStatus
import prefs.PreferenceHolder
import sdk.SdkInstance
import java.util.concurrent.ConcurrentHashMap

/** An instance's stored core values, in its preferences file. */
class LocalRepository(val context: Context, val sdkInstance: SdkInstance) {
    /** The instance's preferences: those of the core's store (integration.IntegrationStore). */
    val i = PreferenceHolder(prefs.PreferenceWriter((integration.IntegrationStore.getRepository(context, sdkInstance).localRepository.i as prefs.PreferenceStore).preferences))

    /** The stored SDK status, kept by the core's store (integration.IntegrationStore). */
    fun w(): SdkStatus = integration.IntegrationStore.getRepository(context, sdkInstance).localRepository.getSdkStatus()
}

/** An instance's core data. */
class CoreRepository(val localRepository: LocalRepository) {
    /** [localRepository], under the name the in-app module reads its preferences by. */
    val localStore: LocalRepository
        get() = localRepository
}

/** The core module of one instance, started when the SDK is (re-)enabled. */
class IntegrationComponent(val sdkInstance: SdkInstance, val context: Context) {
    @Volatile
    var isStarted = false
        private set

    /** Starts the module's work for [context]; [extra] is the caller's start data, unused here. */
    fun start(context: Context, extra: Any?) {
        isStarted = true
    }
}

/** Tracks the app's usage for one instance once initialised and started; [state] says whether it tracks. */
class UsageTracker(val sdkInstance: SdkInstance, val context: Context) {
    val state = MutableStateFlow<Any>(false)

    @Volatile
    var isInitialised = false
        private set

    fun initialise() {
        isInitialised = true
    }

    fun startTracking() {
        if (isInitialised) state.value = true
    }
}

/**
 * Processes an instance's pending core work. Nothing in this build queues such work, so it only
 * logs that it ran.
 */
class PendingWorkHandler(val context: Context, val sdkInstance: SdkInstance) {
    fun process() {
        sdkInstance.logger.log { "Core_PendingWorkHandler process() : nothing pending" }
    }
}

/** Whether an instance's integration is ready: the SDK registered (initialised) it. */
class IntegrationConfig(val enabled: Boolean)

/** An instance's integration state. */
class IntegrationState(val config: IntegrationConfig)

/** Hands out each instance's core repository, core module and usage tracker, one of each per workspace id. */
object IntegrationStore {
    private val repositories = ConcurrentHashMap<String, CoreRepository>()
    private val components = ConcurrentHashMap<String, IntegrationComponent>()
    private val trackers = ConcurrentHashMap<String, UsageTracker>()

    @JvmStatic
    fun getCoreRepository(context: Context, sdkInstance: SdkInstance): CoreRepository =
        repositories.getOrPut(sdkInstance.instanceMeta.instanceId) {
            CoreRepository(LocalRepository(context.applicationContext ?: context, sdkInstance))
        }

    @JvmStatic
    fun getComponent(context: Context, sdkInstance: SdkInstance): IntegrationComponent =
        components.getOrPut(sdkInstance.instanceMeta.instanceId) {
            IntegrationComponent(sdkInstance, context.applicationContext ?: context)
        }

    @JvmStatic
    fun getTracker(context: Context, sdkInstance: SdkInstance): UsageTracker =
        trackers.getOrPut(sdkInstance.instanceMeta.instanceId) {
            UsageTracker(sdkInstance, context.applicationContext ?: context)
        }

    @JvmStatic
    fun getHandler(context: Context, sdkInstance: SdkInstance): PendingWorkHandler =
        PendingWorkHandler(context.applicationContext ?: context, sdkInstance)

    /** Sends [sdkInstance]'s batched interaction data. */
    @JvmStatic
    fun getDataSync(sdkInstance: SdkInstance): app.reports.sync.ReportsHandler = app.reports.sync.ReportsHandler(sdkInstance)

    /** The integration state of [sdkInstance] now. */
    @JvmStatic
    fun get(sdkInstance: SdkInstance): IntegrationState =
        IntegrationState(IntegrationConfig(core.SdkInstanceManager.getInstance(sdkInstance.instanceMeta.instanceId) === sdkInstance))

    /** The core repository of [sdkInstance], which sends its log batches. */
    @JvmStatic
    fun get(context: Context, sdkInstance: SdkInstance): app.logs.SdkDataRepository =
        instance.CoreInstanceProvider.getRepositoryForInstance(context, sdkInstance)
}
