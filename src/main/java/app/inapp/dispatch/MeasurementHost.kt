package app.inapp.dispatch

import analytics.AnalyticsConnector
import analytics.AnalyticsConnectorImpl
import android.content.Context
import android.util.Log
import app.measurement.MeasurementUtils
import java.util.concurrent.atomic.AtomicBoolean

/** The measurement service's log, one reporter per level. */
class MeasurementLog {
    val warn = Reporter(Log.WARN)

    val info = Reporter(Log.INFO)

    val error = Reporter(Log.ERROR)

    /** [warn], under the name the deep link callback logs by. */
    val warning: Reporter
        get() = warn

    /** Writes lines at one level under the "FA" tag. */
    class Reporter(private val priority: Int) {
        fun report(first: Any?, second: Any?, message: String) {
            Log.println(priority, "FA", "$message: $first, $second")
        }

        fun reportDetailed(first: Any?, second: Any?, third: Any?, message: String) {
            Log.println(priority, "FA", "$message: $first, $second, $third")
        }

        fun log(message: String) {
            Log.println(priority, "FA", message)
        }

        fun log(first: Any?, message: String) {
            Log.println(priority, "FA", "$message: $first")
        }

        fun log(first: Any?, second: Any?, message: String) = report(first, second, message)

        fun log(first: Any?, second: Any?, third: Any?, message: String) = reportDetailed(first, second, third, message)
    }

    companion object {
        /** Wraps a value so the log prints it; null stays null. */
        @JvmStatic
        fun safeArg(value: String?): Any? = value
    }
}

/** What the measurement service remembers: whether the deferred deep link was fetched. */
class MeasurementPreferences {
    val deepLinkFetched = AtomicBoolean()
}

/** Who the measurement service measures for. */
class MeasurementIdentity(private val appId: String) {
    fun getAppId(): String = appId
}

/** The measurement service's shared parts: its log and the app it measures. */
class MeasurementHost(appId: String) {
    private val identity = MeasurementIdentity(appId)

    val log = MeasurementLog()

    /** [log], under the name the deep link callback reads it by. */
    val logger: MeasurementLog
        get() = log

    /** The app's context, when the host was made from one. */
    lateinit var context: Context

    /** What the service remembers between requests. */
    val preferences = MeasurementPreferences()

    /** The helpers that work on the app's side; their host is this one. */
    val utils = MeasurementUtils(this)

    /** Where the service's own events go. */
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
