package analytics

import android.os.Bundle
import com.google.android.gms.measurement.api.AppMeasurementSdk
import loader.AnalyticsReceiver

/**
 * Passes each analytics event to the receiver in [holder]'s public field `second` (an
 * io.sentry.internal.debugmeta.c_2 of kind 17, read reflectively).
 */
class MeasurementEventListener(val holder: Any) : AppMeasurementSdk.OnEventListener {
    override fun onEvent(origin: String, name: String, params: Bundle, timestampInMillis: Long) {
        val receiver = holder.javaClass.getField("second").get(holder) as? AnalyticsReceiver ?: return
        receiver.onEvent(name, params)
    }
}
