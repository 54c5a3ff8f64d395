package analytics

import android.os.Bundle

/** Hands events to Analytics: [origin] names the SDK that sends them. */
interface AnalyticsConnector {
    fun logEvent(origin: String, name: String, params: Bundle)
}
