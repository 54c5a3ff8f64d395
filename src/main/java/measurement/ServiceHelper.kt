package measurement

import app.inapp.dispatch.MeasurementHost
import base.HostedComponent

/** The part of the measurement service that speaks for the app to the service side; ready when made. */
class ServiceHelper(host: MeasurementHost) : HostedComponent(host) {
    init {
        initialized = true
        host.initializedComponents.incrementAndGet()
    }
}
