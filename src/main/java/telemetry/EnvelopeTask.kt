package telemetry

import app.util.BarcodeEventType
import app.util.BarcodeMetrics
import events.BarcodeEvent

/** Hands one barcode telemetry [event] of [eventType] to [metrics] for logging under [tag]. */
class EnvelopeTask(
    private val metrics: BarcodeMetrics,
    private val event: BarcodeEvent,
    private val eventType: BarcodeEventType,
    private val tag: String,
    private val priority: Int,
    private val immediate: Boolean,
) : Runnable {
    override fun run() {
        metrics.log(event, eventType, tag, priority, immediate)
    }
}
