package app.inapp.dispatch

import analytics.AnalyticsConnector
import analytics.AnalyticsConnectorImpl
import android.content.Context
import android.util.Log
import measurement.Logger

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

/** The measurement service's shared parts: its log and the app it measures. */
class MeasurementHost(appId: String) {
    private val identity = MeasurementIdentity(appId)

    val log = MeasurementLog()

    /** The service's log, by level. */
    @JvmField
    val logger = Logger()

    /** The app's context, when the host was made from one. */
    lateinit var context: Context

    /** What the service remembers. */
    @JvmField
    val preferences = PreferencesStore(this)

    /** The helpers that work on the app's side. */
    @JvmField
    val utils = MeasurementUtils(this)

    /** Where the service's own events go. */
    @JvmField
    val eventLogger: AnalyticsConnector = AnalyticsConnectorImpl()

    /** A host measuring the app of [context]. */
    constructor(context: Context) : this(context.packageName) {
        this.context = context
    }

    fun identity(): MeasurementIdentity = identity

    companion object {
        /** Fails when [component] was not made yet. */
        @JvmStatic
        fun checkInitialized(component: Any?) {
            if (component == null) throw IllegalStateException("Component not created")
        }

        /** Fails when [component] was not made yet. */
        @JvmStatic
        fun requireComponent(component: Any?) = checkInitialized(component)

        /** Fails when [component] was not made yet. */
        @JvmStatic
        fun requireInitialized(component: Any?) = checkInitialized(component)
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
}

/** Registers the pending triggers again after a delay, on the registrar's retry path. */
class DelayedTask(private val registrar: TriggerRegistrar, private val host: MeasurementHost, private val kind: Int) {
    private val handler = android.os.Handler(android.os.Looper.getMainLooper())
    private val retry = Runnable { registrar.registerPendingTriggers() }

    fun schedule(delayMillis: Long) {
        handler.removeCallbacks(retry)
        handler.postDelayed(retry, delayMillis)
    }

    fun cancel() {
        handler.removeCallbacks(retry)
    }
}
