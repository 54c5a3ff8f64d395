package base

import app.inapp.dispatch.MeasurementHost

/**
 * A part of the measurement service, made by and for [host]. It is set up once, on the worker
 * thread, after which [initialized] holds.
 */
open class HostedComponent(@JvmField val host: Any) {
    @JvmField
    var initialized = false

    /** Fails when called off the measurement worker thread. */
    open fun checkWorkerThread() {
        (host as MeasurementHost).scheduler.checkWorkerThread()
    }

    /** Fails when the component has not been set up yet. */
    fun checkActive() {
        if (!initialized) throw IllegalStateException("Not initialized")
    }

    /** Counts this component among those the host expects to be set up. */
    fun registerComponent() {
        (host as MeasurementHost).expectedComponents++
    }
}
