package app.inapp.dispatch

import analytics.AnalyticsConnector
import analytics.AnalyticsConnectorImpl
import android.content.Context
import android.util.Log
import app.util.TaskRunner
import base.HostedComponent
import clock.TimeSource
import environment.PackageWrapper
import measurement.ConfigPayload
import measurement.HostComponent
import measurement.JobSchedulerHelper
import measurement.Logger
import measurement.ServiceHelper
import measurement.ServiceStateManager
import measurement.SessionIdProvider
import measurement.SessionManager
import java.util.concurrent.atomic.AtomicInteger

/** The measurement service's log, one reporter per level. */
class MeasurementLog {
    val warn = Reporter(Log.WARN)

    /** Writes lines at one level under the "FA" tag. */
    class Reporter(private val priority: Int) {
        fun report(first: Any?, second: Any?, message: String) {
            Log.println(priority, "FA", "$message: $first, $second")
        }

        fun reportDetailed(first: Any?, second: Any?, third: Any?, message: String) {
            Log.println(priority, "FA", "$message: $first, $second, $third")
        }
    }

    companion object {
        /** Wraps a value so the log prints it; null stays null. */
        @JvmStatic
        fun safeArg(value: String?): Any? = value
    }
}

/** Who the measurement service measures for. */
class MeasurementIdentity(private val appId: String) {
    fun getAppId(): String = appId
}

/**
 * The measurement service's shared parts. It is made with the app's [context] and the values it
 * was started with, and sets itself up on its worker thread (TaskRunner kind 9).
 */
class MeasurementHost(@JvmField val context: Context, payload: ConfigPayload) {
    val log = MeasurementLog()

    @JvmField
    val startTimeMillis: Long = System.currentTimeMillis()

    @JvmField
    val clock: TimeSource = object : TimeSource {
        override fun getTime(): Long = System.currentTimeMillis()
    }

    /** The package whose resources hold the Google app id; null for the app's own. */
    @JvmField
    val appIdSource: String? = payload.resourcePackage

    /** Components counted by [base.HostedComponent.registerComponent]. */
    @JvmField
    var expectedComponents = 0

    /** Components that have finished setting up. */
    @JvmField
    val initializedComponents = AtomicInteger()

    /** Set once start-up has run. */
    @JvmField
    var initialized = false

    @JvmField
    val scheduler = ServiceStateManager(this)

    @JvmField
    val logger = Logger()

    @JvmField
    val settings = HostComponent(this)

    /** [settings], under the name the persisted-bundle code reads them by. */
    val config: HostComponent
        get() = settings

    @JvmField
    val utils = MeasurementUtils(this)

    @JvmField
    val preferences = PreferencesStore(this)

    @JvmField
    val consentManager = ConsentManager(this)

    @JvmField
    val sessionIdProvider = SessionIdProvider(this)

    @JvmField
    var sessionManager: SessionManager? = null

    @JvmField
    var configStore: ConfigStore? = null

    @JvmField
    var serviceHelper: ServiceHelper? = null

    @JvmField
    var screenReporter: ScreenReporter? = null

    @JvmField
    var jobSchedulerHelper: JobSchedulerHelper? = null

    private val localStore = LocalStore(this)

    init {
        utils.registerComponent()
        preferences.registerComponent()
        scheduler.execute(TaskRunner(this, payload))
    }

    fun identity(): MeasurementIdentity = MeasurementIdentity(getConfigStore().getAppId() ?: "")

    fun getConfigStore(): ConfigStore {
        checkRegistered(configStore)
        return configStore!!
    }

    fun getScreenReporter(): ScreenReporter {
        checkRegistered(screenReporter)
        return screenReporter!!
    }

    fun getLocalStore(): LocalStore = localStore

    /**
     * Why collection is on or off: 0 enabled, 1 deactivated in the manifest, 3 turned off by
     * setAnalyticsCollectionEnabled(false), 4 disabled in the manifest.
     */
    fun getCollectionState(): Int {
        if (settings.getBooleanSetting("firebase_analytics_collection_deactivated") == true) return 1
        if (preferences.getMeasurementEnabled() == false) return 3
        if (settings.getBooleanSetting("firebase_analytics_collection_enabled") == false) return 4
        return 0
    }

    fun isMeasurementEnabled(): Boolean = getCollectionState() == 0

    /**
     * Whether events can leave the app: it needs the network permissions and, unless it is a
     * privileged app or the service side, the measurement receiver and service enabled.
     */
    fun canUpload(): Boolean {
        if (!utils.hasPermission("android.permission.INTERNET")) return false
        if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) return false
        if (PackageWrapper.from(context).isPrivileged() || settings.isServiceSide()) return true
        return MeasurementUtils.isReceiverEnabled(context) && MeasurementUtils.isServiceEnabled(context)
    }

    /** Where the service's own events go. */
    @JvmField
    val eventLogger: AnalyticsConnector = AnalyticsConnectorImpl()

    companion object {
        /** Fails when [component] was not made yet. */
        @JvmStatic
        fun checkInitialized(component: Any?) {
            if (component == null) throw IllegalStateException("Component not created")
        }

        /** Fails when [component] was not made yet. */
        @JvmStatic
        fun requireComponent(component: Any?) = checkCreated(component)

        /** [checkRegistered], under the name the app graph calls it by. */
        @JvmStatic
        fun requireInitialized(component: Any?) = checkRegistered(component)

        @JvmStatic
        fun checkCreated(component: Any?) {
            if (component == null) throw IllegalStateException("Component not created")
        }

        /** Fails when [component] was not made yet. */
        @JvmStatic
        fun checkRegistered(component: Any?) {
            if (component == null) throw IllegalStateException("Component not created")
        }

        /** Fails when [component] was not made yet or has not been set up. */
        @JvmStatic
        fun checkAvailable(component: HostedComponent?) {
            if (component == null) throw IllegalStateException("Component not created")
            if (!component.initialized) {
                throw IllegalStateException("Component not initialized: " + component.javaClass)
            }
        }
    }
}

/** The service's local event store; [resetData] drops what it holds. */
class LocalStore(private val host: MeasurementHost) {
    fun resetData() {
        if (host.context.deleteDatabase("google_app_measurement_local.db")) {
            host.logger.debug.log("Reset local analytics data")
        }
    }
}

/** A named setting of the measurement service with its default value. */
class MeasurementFlag<T>(val name: String, private val defaultValue: T) {
    /** The value; [override] wins when given. */
    fun get(override: T?): T = override ?: defaultValue
}

/** The measurement service's settings. */
object Flags {
    /** The retry delay, in seconds, past which failed trigger registrations stop retrying. */
    @JvmField
    val retryLimit = MeasurementFlag<Any>("measurement.rb.max_trigger_registrations_retry_delay_seconds", 32)

    /** Whether int and long arrays are kept when a bundle is persisted to the preferences. */
    @JvmField
    val ARRAY_BUNDLE_VALUES = MeasurementFlag("measurement.persisted_bundle.array_values", true)
}

/**
 * Work the trigger registrar runs after a delay, on the worker thread: [kind] 0 fetches the
 * trigger URIs, 1 registers the pending triggers again, 2 applies the TCF consent data.
 */
class DelayedTask(private val registrar: TriggerRegistrar, private val host: MeasurementHost, private val kind: Int) {
    private val handler = android.os.Handler(android.os.Looper.getMainLooper())
    private val work = Runnable {
        when (kind) {
            0 -> (registrar as ConsentManager).processTriggerQueue()
            2 -> (registrar as ConsentManager).applyTcfData()
            else -> registrar.registerPendingTriggers()
        }
    }
    private val retry = Runnable { host.scheduler.execute(work) }

    fun schedule(delayMillis: Long) {
        handler.removeCallbacks(retry)
        handler.postDelayed(retry, delayMillis)
    }

    fun cancel() {
        handler.removeCallbacks(retry)
    }
}
