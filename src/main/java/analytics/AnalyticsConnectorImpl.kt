package analytics

import android.os.Bundle
import android.util.Log

/** This build has no Analytics SDK to hand events to, so each event is written to the log. */
class AnalyticsConnectorImpl : AnalyticsConnector {
    override fun logEvent(origin: String, name: String, params: Bundle) {
        Log.i("FA", "event $name from $origin: $params")
    }
}
