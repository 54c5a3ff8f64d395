package runnables

import app.inapp.dispatch.MeasurementHost
import app.util.TaskRunner
import measurement.ServiceCallback

/** Runnable whose work is selected by [kind]: 16 reconnects the measurement service client of [owner]'s callback. */
class TypedRunnable(private val kind: Int, private val owner: Any) : Runnable {
    override fun run() {
        when (kind) {
            16 -> {
                val reporter = ((owner as TaskRunner).target as ServiceCallback).reporter
                (reporter.host as MeasurementHost).scheduler.execute { reporter.reconnect() }
            }
            else -> throw IllegalStateException("Unknown runnable kind: $kind")
        }
    }
}
