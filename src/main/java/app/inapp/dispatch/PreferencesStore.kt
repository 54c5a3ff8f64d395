package app.inapp.dispatch

import java.util.concurrent.atomic.AtomicBoolean

/** What the measurement service remembers; [host] is the MeasurementHost it belongs to. */
class PreferencesStore(@JvmField val host: Any?) {
    /** Whether the deferred deep link was fetched. */
    @JvmField
    val deepLinkFetched = AtomicBoolean()
}
