package app.inapp.dispatch

import base.HostedComponent
import com.google.android.gms.measurement.internal.zzah
import com.google.android.gms.measurement.internal.zzr
import measurement.ServiceStateManager

/**
 * Holds what the measurement service collects for the app until it is sent: the conditional
 * user properties by app, and work waiting for the current batch ([pendingTasks], run by [flush]).
 */
class EventBatcher(host: MeasurementHost) : HostedComponent(host) {
    @JvmField
    var pendingTasks: MutableList<Runnable>? = null

    private val properties = HashMap<String, MutableMap<String, zzah>>()

    /** Fails before the measurement service has started up. */
    fun checkReady() {
        if (!(host as MeasurementHost).initialized) throw IllegalStateException("UploadController is not initialized")
    }

    fun getScheduler(): ServiceStateManager = (host as MeasurementHost).scheduler

    /** The identity of the app with [appId], when it is the app being measured. */
    fun lookupApp(appId: String): zzr? {
        val configStore = (host as MeasurementHost).configStore ?: return null
        if (configStore.packageName != appId) return null
        return zzr(configStore.packageName, configStore.googleAppId)
    }

    fun applyProperty(property: zzah, appInfo: zzr) {
        checkWorkerThread()
        properties.getOrPut(appInfo.packageName) { LinkedHashMap() }[property.i.name] = property
        (host as MeasurementHost).logger.verbose.logValues(property.d, property.i.name, "Setting user property. appId, name")
    }

    fun removeProperty(property: zzah, appInfo: zzr) {
        checkWorkerThread()
        properties[appInfo.packageName]?.remove(property.i.name)
        (host as MeasurementHost).logger.verbose.logValues(property.d, property.i.name, "Removing user property. appId, name")
    }

    /** Runs the waiting work, in order. */
    fun flush() {
        checkWorkerThread()
        val tasks = pendingTasks ?: return
        while (tasks.isNotEmpty()) tasks.removeAt(0).run()
    }

    /** Logs the upload to [url]: a 2xx status with no exception is a success, anything else a failure. */
    fun handleResponse(url: String, statusCode: Int, exception: java.io.IOException?, bytes: ByteArray?, headers: Map<*, *>?) {
        if (exception == null && statusCode in 200..299) {
            android.util.Log.v("FA", "Upload to $url succeeded: $statusCode, ${bytes?.size ?: 0} bytes")
        } else {
            android.util.Log.w("FA", "Upload to $url failed: $statusCode", exception)
        }
    }
}
