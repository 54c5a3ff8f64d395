package measurement

import android.content.pm.PackageManager
import android.os.Bundle
import app.inapp.dispatch.ConsentStatus
import app.inapp.dispatch.MeasurementFlag
import app.inapp.dispatch.MeasurementHost
import base.HostedComponent

/** The measurement service's settings: the app's manifest metadata and the device's debug properties. */
class HostComponent(host: MeasurementHost) : HostedComponent(host) {
    /** The app set for debug-mode logging by `adb shell setprop debug.firebase.analytics.app`. */
    @JvmField
    var debugAppId: String? = null

    /** The app's manifest metadata, or null when it cannot be read. */
    fun getMetadata(): Bundle? {
        val context = (host as MeasurementHost).context
        return try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        } catch (e: PackageManager.NameNotFoundException) {
            host.logger.error.logValue(e, "Failed to load metadata: Package name not found")
            null
        }
    }

    /** Reads the debug app set on the device. */
    fun prepare() {
        debugAppId = systemProperty("debug.firebase.analytics.app")
    }

    fun isFeatureEnabled(appId: String?, flag: MeasurementFlag<Boolean>): Boolean = flag.get(null)

    /** [isFeatureEnabled], under the name the persisted-bundle code asks by. */
    fun isEnabled(appId: String?, flag: MeasurementFlag<Boolean>): Boolean = isFeatureEnabled(appId, flag)

    /**
     * The consent default the manifest gives under [key]: true grants, false denies and, where
     * [allowPolicy], "eu_consent_policy" defers to the policy; otherwise uninitialized.
     */
    fun getConsentDefault(key: String, allowPolicy: Boolean): ConsentStatus {
        val value = getMetadata()?.get(key) ?: return ConsentStatus.UNINITIALIZED
        if (value == true) return ConsentStatus.GRANTED
        if (value == false) return ConsentStatus.DENIED
        if (allowPolicy && value == "eu_consent_policy") return ConsentStatus.POLICY
        (host as MeasurementHost).logger.warning.logValue(key, "Invalid manifest metadata for")
        return ConsentStatus.UNINITIALIZED
    }

    /** The manifest's boolean under [key], or null when it does not set one. */
    fun getBooleanSetting(key: String): Boolean? {
        val metadata = getMetadata() ?: return null
        return if (metadata.containsKey(key)) metadata.getBoolean(key) else null
    }

    /** Whether this runs in Play services itself rather than in the app. */
    fun isServiceSide(): Boolean = (host as MeasurementHost).context.packageName == "com.google.android.gms"

    /** Whether the manifest already says if collection starts on. */
    fun isDeferredCollectionConfigured(): Boolean = getBooleanSetting("firebase_analytics_collection_enabled") != null

    private fun systemProperty(key: String): String? = try {
        val value = Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java, String::class.java)
            .invoke(null, key, "") as String?
        if (value.isNullOrEmpty()) null else value
    } catch (e: Exception) {
        null
    }
}
