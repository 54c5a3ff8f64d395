package loader

import android.os.Bundle

/** Receives analytics events: their name and parameters. */
fun interface AnalyticsReceiver {
    fun onEvent(name: String, params: Bundle?)
}
