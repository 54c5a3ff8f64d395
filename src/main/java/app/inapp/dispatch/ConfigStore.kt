package app.inapp.dispatch

import base.HostedComponent

/**
 * Who the app is, read once at start-up: its package, installer, version, name and Google app
 * id, with the SDK versions it runs [sdkVersion] and [dynamiteVersion].
 */
class ConfigStore(
    host: MeasurementHost,
    @JvmField val sdkVersion: Long,
    @JvmField val dynamiteVersion: Long,
    /** The Google app id the app was started with; empty when none. */
    @JvmField val configuredAppId: String?,
) : HostedComponent(host) {
    @JvmField
    var packageName: String? = null

    @JvmField
    var installerPackage: String? = null

    @JvmField
    var appVersion: String? = null

    @JvmField
    var appVersionCode: Int = 0

    @JvmField
    var appName: String? = null

    @JvmField
    var installTimestamp: Long = 0L

    @JvmField
    var googleAppId: String? = null

    /** The only event names the app may log; null when any may be logged. */
    @JvmField
    var safelistedEvents: List<*>? = null

    /** 1 for an instant app, else 0. */
    @JvmField
    var environmentFlag: Int = 0

    /** The identifier last set for the user; a different one resets [appInstanceId]. */
    @JvmField
    var lastIdentifier: String? = null

    /** The app instance id the service gave for this identity; null until known. */
    @JvmField
    var appInstanceId: String? = null

    fun getAppId(): String? {
        checkActive()
        return packageName
    }

    fun getGmpAppId(): String? {
        checkActive()
        return googleAppId
    }

    /** Forgets the app instance id, so the next one is asked afresh. */
    fun reset() {
        appInstanceId = null
    }
}
