package measurement

import app.inapp.dispatch.MeasurementHost
import base.HostedComponent

/** Answers the current session id; the answer is worked out on [worker]'s thread. */
class SessionIdProvider(host: MeasurementHost) : HostedComponent(host) {
    @JvmField
    val worker: ServiceStateManager = host.scheduler
}
