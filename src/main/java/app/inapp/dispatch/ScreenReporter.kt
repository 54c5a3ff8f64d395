package app.inapp.dispatch

import android.content.ComponentName
import android.os.Bundle
import android.os.RemoteException
import base.HostedComponent
import com.google.android.gms.measurement.internal.zzr
import measurement.MeasurementService
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

/**
 * The client of the measurement service: work for the service waits in a queue until [service]
 * is connected. No measurement service is bound in this build, so the queue waits for one.
 */
class ScreenReporter(host: MeasurementHost) : HostedComponent(host) {
    @JvmField
    var service: MeasurementService? = null

    /** Runs the reconnect attempts; made on the first one. */
    @JvmField
    var retryExecutor: ScheduledExecutorService? = null

    /** When the service was last used, for the idle disconnect. */
    @JvmField
    var lastActivityMillis: Long = 0L

    private val pending = ArrayList<Runnable>()

    init {
        initialized = true
        host.initializedComponents.incrementAndGet()
    }

    /** Runs [task] now when the service is connected, else once it connects. */
    fun enqueue(task: Runnable) {
        checkWorkerThread()
        if (service != null) {
            task.run()
            return
        }
        if (pending.size >= MAX_PENDING) {
            (host as MeasurementHost).logger.error.log("Discarding data. Max runnable queue size reached")
            return
        }
        pending.add(task)
        reconnect()
    }

    /** Whether the connected service takes consent settings pushed to it. */
    fun supportsConsentPush(): Boolean = (service?.version ?: 0) >= CONSENT_PUSH_VERSION

    /** Whether the connected service can be told that consent changed. */
    fun canSendConsent(): Boolean = (service?.version ?: 0) >= CONSENT_VERSION

    /** The app's identity for the service, from the config store; [forUpload] when it goes with an upload. */
    fun buildAppInfo(forUpload: Boolean): zzr {
        val configStore = (host as MeasurementHost).getConfigStore()
        return zzr(configStore.packageName, configStore.googleAppId)
    }

    /** The stored consent settings, as pushed to the service. */
    fun consentBundle(): Bundle {
        val preferences = (host as MeasurementHost).preferences
        val bundle = Bundle()
        bundle.putString("consent_settings", preferences.getConsentSettings().serialize())
        bundle.putString("dma_consent_settings", preferences.getPreferences().getString("dma_consent_settings", null))
        return bundle
    }

    /** Notes that the service was just used. */
    fun onScreenSent() {
        lastActivityMillis = (host as MeasurementHost).clock.getTime()
    }

    fun onServiceDisconnected(name: ComponentName) {
        checkWorkerThread()
        service = null
        (host as MeasurementHost).logger.verbose.logValue(name, "Disconnected from device MeasurementService")
        reconnect()
    }

    /** The service could not be connected: what waits for it is dropped. */
    fun onConnectionFailure() {
        service = null
        pending.clear()
        (host as MeasurementHost).logger.error.log("Failed to connect to measurement service")
    }

    /** Drops the connection to the service. */
    fun resetService() {
        service = null
    }

    /** Connects to the service if it is not; once connected the waiting work runs. */
    fun reconnect() {
        val connected = service
        if (connected == null) {
            (host as MeasurementHost).logger.verbose.log("No measurement service to connect to; work waits")
            return
        }
        val waiting = ArrayList(pending)
        pending.clear()
        for (task in waiting) task.run()
    }

    /** Asks the service for the app instance id and puts it in [result]. */
    fun requestAppInstanceId(result: AtomicReference<String?>) {
        enqueue {
            try {
                result.set(service?.getAppInstanceId(buildAppInfo(false)))
                onScreenSent()
            } catch (e: RemoteException) {
                (host as MeasurementHost).logger.error.logValue(e, "Failed to get app instance id")
            }
        }
    }

    /** Sends the consent [snapshot] stored at the last run to the service. */
    fun sendConsentSnapshot(snapshot: Bundle) {
        enqueue {
            try {
                service?.setConsentSettings(snapshot, buildAppInfo(false))
                onScreenSent()
            } catch (e: RemoteException) {
                (host as MeasurementHost).logger.error.logValue(e, "Failed to send consent snapshot to the service")
            }
        }
    }

    companion object {
        private const val MAX_PENDING = 1000
        private const val CONSENT_VERSION = 230500
        private const val CONSENT_PUSH_VERSION = 234200
    }
}
