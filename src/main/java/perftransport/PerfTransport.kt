package perftransport

import perfmetrics.AppProcessState
import perfmetrics.PerfRecord
import perfmetrics.TraceMetric

/**
 * Sends performance records. The records wait in [pending], in the order dispatched, until the
 * uploader takes them.
 */
class PerfTransport {
    val pending: MutableList<PerfRecord> = java.util.Collections.synchronizedList(ArrayList())

    /** Stamps the record being built with [state] and queues it. */
    fun dispatchLog(builder: PerfRecord.Builder, state: AppProcessState?) {
        builder.copyOnWrite()
        builder.instance.applicationProcessState = state
        pending.add(builder.build())
    }

    /** Queues a record of the trace [metric], taken while the app was in [state]. */
    fun c(metric: TraceMetric, state: AppProcessState?) {
        val builder = PerfRecord.newBuilder()
        PerfRecord.setTraceMetric(builder.instance, metric)
        dispatchLog(builder, state)
    }
}
