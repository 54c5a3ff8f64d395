/*
 * A Runnable that pushes the reporter's consent bundle and app info to its measurement service,
 * logging instead of retrying when that fails.
 */
package measurement

import android.os.RemoteException
import app.inapp.dispatch.MeasurementHost
import app.inapp.dispatch.ScreenReporter

/** Pushes the stored consent settings to the measurement service; [kind] 1 is the DMA consent. */
class ConsentUpdateTask(private val reporter: ScreenReporter, private val kind: Int) : Runnable {
    override fun run() {
        val logger = (reporter.host as MeasurementHost).logger
        val service = reporter.service
        if (service == null) {
            logger.error.log("Failed to send consent settings to the service")
            return
        }
        try {
            // Both arguments are built when the task runs, not when it was queued, so the service
            // gets the bundle the reporter holds at that moment.
            service.setConsentSettings(reporter.consentBundle(), reporter.buildAppInfo(false))
            reporter.onScreenSent()
        } catch (e: RemoteException) {
            logger.error.logValue(e, "Failed to send consent settings to the service")
        }
    }
}
