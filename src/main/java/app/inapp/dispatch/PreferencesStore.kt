package app.inapp.dispatch

import android.content.Context
import android.content.SharedPreferences
import android.util.SparseArray
import base.HostedComponent
import health.HealthMonitorParams
import prefs.BooleanPreference
import prefs.BundlePreference
import prefs.LongPreference
import state.CampaignStateUpdater

/**
 * The measurement service's preferences ("com.google.android.gms.measurement.prefs"), opened at
 * start-up on the worker thread, and the values it keeps there.
 */
class PreferencesStore(host: MeasurementHost) : HostedComponent(host) {
    @JvmField
    var sharedPreferences: SharedPreferences? = null

    /** Whether the app had been opened before this start. */
    @JvmField
    var hasBeenOpened = false

    @JvmField
    var healthMonitor: HealthMonitorParams? = null

    @JvmField
    val firstOpenTime = LongPreference(this, "first_open_time", 0L)

    @JvmField
    val sessionIdPreference = LongPreference(this, "session_id", 0L)

    @JvmField
    val lastPauseTime = LongPreference(this, "last_pause_time", 0L)

    @JvmField
    val sessionTimeout = LongPreference(this, "session_timeout", 1_800_000L)

    @JvmField
    val startupComplete = BooleanPreference(this, "startup_complete", false)

    @JvmField
    val appInstanceIdStore = CampaignStateUpdater(this, "app_instance_id")

    @JvmField
    val activeRollouts = CampaignStateUpdater(this, "firebase_feature_rollouts")

    @JvmField
    val consentDiagnostics = CampaignStateUpdater(this, "consent_diagnostics")

    @JvmField
    val consentSnapshot = BundlePreference(this, "consent_snapshot")

    fun getPreferences(): SharedPreferences {
        checkWorkerThread()
        return checkNotNull(sharedPreferences) { "Preferences not opened" }
    }

    /** The shared preferences where consent tools keep the IAB TCF values. */
    fun getTcfPreferences(): SharedPreferences {
        val context = (host as MeasurementHost).context
        return context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }

    /** The stored consent; unset with source 100 when none was stored. */
    fun getConsentSettings(): ConsentSettings {
        checkWorkerThread()
        val preferences = getPreferences()
        return ConsentSettings.parse(preferences.getString("consent_settings", "G1"), preferences.getInt("consent_source", 100))
    }

    fun setConsentSettings(settings: ConsentSettings) {
        checkWorkerThread()
        getPreferences().edit()
            .putString("consent_settings", settings.serialize())
            .putInt("consent_source", settings.source)
            .apply()
    }

    /** Whether collection was turned on or off by the app; null when it never said. */
    fun getMeasurementEnabled(): Boolean? {
        checkWorkerThread()
        val preferences = getPreferences()
        return if (preferences.contains("measurement_enabled")) preferences.getBoolean("measurement_enabled", true) else null
    }

    fun setMeasurementEnabled(enabled: Boolean?) {
        checkWorkerThread()
        val editor = getPreferences().edit()
        if (enabled == null) editor.remove("measurement_enabled") else editor.putBoolean("measurement_enabled", enabled)
        editor.apply()
    }

    fun setDeferredCollection(deferred: Boolean) {
        checkWorkerThread()
        (host as MeasurementHost).logger.verbose.logValue(deferred, "App measurement setting deferred collection")
        getPreferences().edit().putBoolean("deferred_analytics_collection", deferred).apply()
    }

    /** Whether the session paused at [lastPauseTime] has run out at [now]. */
    fun isSessionExpired(now: Long): Boolean = now - lastPauseTime.get() > sessionTimeout.get()

    /** When each trigger source last registered a trigger, by source id. */
    fun getTriggerTimes(): SparseArray<Long> {
        checkWorkerThread()
        val times = SparseArray<Long>()
        val text = getPreferences().getString("trigger_times", null) ?: return times
        for (entry in text.split(",")) {
            val parts = entry.split(":")
            val id = parts.getOrNull(0)?.toIntOrNull() ?: continue
            val time = parts.getOrNull(1)?.toLongOrNull() ?: continue
            times.put(id, time)
        }
        return times
    }

    fun setTriggerTime(id: Int, time: Long) {
        val times = getTriggerTimes()
        times.put(id, time)
        val text = (0 until times.size()).joinToString(",") { "${times.keyAt(it)}:${times.valueAt(it)}" }
        getPreferences().edit().putString("trigger_times", text).apply()
    }

    /** Whether the deferred deep link was fetched. */
    @JvmField
    val deepLinkFetched = java.util.concurrent.atomic.AtomicBoolean()
}
