package measurement

import app.inapp.dispatch.MeasurementHost
import base.HostedComponent

/** Keeps the measurement sessions; ready when made. */
class SessionManager(host: MeasurementHost) : HostedComponent(host) {
    init {
        initialized = true
        host.initializedComponents.incrementAndGet()
    }

    /** Counts the session manager among the host's components. */
    fun registerSubsystem() {
        registerComponent()
    }
}
