package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.inapp.dispatch.MeasurementHost
import measurement.MeasurementFlags

/**
 * Hears the measurement broadcasts: new trigger URIs are processed, new batches get an upload
 * scheduled, on the measurement worker thread.
 */
class AppReceiver(private val host: MeasurementHost) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "com.google.android.gms.measurement.TRIGGERS_AVAILABLE" ->
                host.scheduler.execute { host.consentManager.processTriggerQueue() }
            "com.google.android.gms.measurement.BATCHES_AVAILABLE" ->
                host.scheduler.execute {
                    host.jobSchedulerHelper?.scheduleUpload(MeasurementFlags.UPLOAD_DELAY.get(null))
                }
            else -> host.logger.warning.logValue(intent.action, "Unexpected measurement broadcast")
        }
    }
}
