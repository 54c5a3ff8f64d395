package app.inapp.dispatch

import app.holder.MultiHolder
import app.util.TaskRunner
import com.google.android.gms.measurement.internal.zzoh
import io.sentry.transport.q_2
import measurement.DmaConsentSettings
import measurement.PrefChangeListener
import java.util.EnumMap
import java.util.concurrent.atomic.AtomicReference

/**
 * The measurement service's front end on the worker thread: it applies consent (from the
 * manifest, the app and the IAB TCF values), switches collection and registers trigger URIs.
 */
class ConsentManager(host: MeasurementHost) : TriggerRegistrar(host, null) {
    /** Applies the TCF values after they change. */
    @JvmField
    var tcfTask: DelayedTask? = null

    @JvmField
    var tcfListener: PrefChangeListener? = null

    /** Fetches the trigger URIs some time after boot. */
    @JvmField
    var triggerFetcher: DelayedTask? = null

    @JvmField
    var eventInterceptor: MultiHolder? = null

    /** The app instance id last stored. */
    @JvmField
    val instanceId = AtomicReference<String?>()

    @JvmField
    val consentTracker = q_2(host)

    /** The consent in force. */
    @JvmField
    var currentConsent: ConsentSettings? = null

    init {
        initialized = true
    }

    /**
     * Applies [settings] over the stored consent when their source takes precedence; [persist]
     * also stores the result.
     */
    fun applyConsent(settings: ConsentSettings, persist: Boolean) {
        checkWorkerThread()
        val measurementHost = host as MeasurementHost
        val stored = measurementHost.preferences.getConsentSettings()
        if (!ConsentSettings.hasPrecedence(settings.source, stored.source)) {
            measurementHost.logger.info.logValue(settings.source, "Lower precedence consent source ignored, proposed source")
            return
        }
        val merged = settings.mergedOver(stored)
        if (persist) measurementHost.preferences.setConsentSettings(merged)
        currentConsent = merged
        measurementHost.logger.verbose.logValue(merged, "Setting storage consent")
    }

    /** Makes [settings] the consent in force. */
    fun storeConsent(settings: ConsentSettings) {
        checkWorkerThread()
        currentConsent = settings
    }

    /** Stores [settings] when their source takes precedence (TaskRunner kind 13); [now] runs it on this thread. */
    fun applyDmaConsent(settings: DmaConsentSettings, now: Boolean) {
        val task = TaskRunner(this, settings)
        if (now) task.run() else (host as MeasurementHost).scheduler.execute(task)
    }

    /**
     * Reads the IAB TCF values; where the GDPR applies and a TC string is set, ad user data is
     * granted when purposes 1 and 7 are, and applied with the TCF source -30.
     */
    fun applyTcfData() {
        checkWorkerThread()
        val measurementHost = host as MeasurementHost
        val tcf = measurementHost.preferences.getTcfPreferences()
        val tcString = tcf.getString("IABTCF_TCString", null)
        if (tcString.isNullOrEmpty()) return
        val gdprApplies = tcf.getInt("IABTCF_gdprApplies", 0) == 1
        val purposes = tcf.getString("IABTCF_PurposeConsents", "") ?: ""
        val adUserData = !gdprApplies || (purposes.getOrNull(0) == '1' && purposes.getOrNull(6) == '1')
        val values = EnumMap<ConsentType, ConsentStatus>(ConsentType::class.java)
        values[ConsentType.AD_USER_DATA] = if (adUserData) ConsentStatus.GRANTED else ConsentStatus.DENIED
        measurementHost.logger.debug.logValue(adUserData, "Tcf consent, ad user data granted")
        applyDmaConsent(DmaConsentSettings(values, -30, gdprApplies, null), true)
    }

    /** Records whether the app turned collection on or off; [start] starts it when it is on. */
    fun setMeasurementEnabled(enabled: Boolean?, start: Boolean) {
        checkWorkerThread()
        val measurementHost = host as MeasurementHost
        measurementHost.logger.verbose.logValue(enabled, "Setting app measurement enabled (FE)")
        measurementHost.preferences.setMeasurementEnabled(enabled)
        if (start && measurementHost.isMeasurementEnabled()) startCollection()
    }

    /** Starts collecting: the service client connects. */
    fun startCollection() {
        checkWorkerThread()
        val measurementHost = host as MeasurementHost
        measurementHost.logger.verbose.log("Starting collection")
        measurementHost.getScreenReporter().reconnect()
    }

    fun getTriggerQueue(): MutableList<zzoh> = pendingTriggers()

    /**
     * Takes the queued triggers and records each one's time under its source, then marks the
     * pending ones for registration.
     */
    fun processTriggerQueue() {
        checkWorkerThread()
        val queue = getTriggerQueue()
        if (queue.isEmpty()) return
        val preferences = (host as MeasurementHost).preferences
        for (trigger in queue) {
            preferences.setTriggerTime(trigger.i, trigger.e)
        }
        registerPendingTriggers()
    }
}
