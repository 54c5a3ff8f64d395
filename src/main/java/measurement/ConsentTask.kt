/*
 * A Runnable that forwards one app's consent change to the reporter's measurement service; any
 * failure is logged and the task ends without retrying.
 */
package measurement

import android.os.RemoteException
import app.inapp.dispatch.MeasurementHost
import app.inapp.dispatch.ScreenReporter
import com.google.android.gms.measurement.internal.zzr

/** Tells the measurement service that the consent of [appInfo]'s app changed. */
class ConsentTask(private val reporter: ScreenReporter, private val appInfo: zzr) : Runnable {
    override fun run() {
        val logger = (reporter.host as MeasurementHost).logger
        val service = reporter.service
        // With no connected service, the consent is dropped after logging.
        if (service == null) {
            logger.error.log("Failed to send consent to the service")
            return
        }
        try {
            service.setConsent(appInfo)
            // Reached only when setConsent returned without a RemoteException.
            reporter.onScreenSent()
        } catch (e: RemoteException) {
            logger.error.logValue(e, "Failed to send consent to the service")
        }
    }
}
