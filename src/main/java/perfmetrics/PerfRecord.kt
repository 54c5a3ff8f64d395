package perfmetrics

/**
 * One performance log entry: exactly one of the trace, network request and gauge metrics, and the
 * app's process state when it was sent. Built through [Builder]; setting a metric clears the other
 * two.
 */
class PerfRecord {
    var traceMetric: TraceMetric? = null
        private set
    var networkRequestMetric: NetworkRequestMetric? = null
        private set
    var gaugeMetric: GaugeMetric? = null
        private set
    var applicationProcessState: AppProcessState? = null

    private fun copy(): PerfRecord {
        val record = PerfRecord()
        record.traceMetric = traceMetric
        record.networkRequestMetric = networkRequestMetric
        record.gaugeMetric = gaugeMetric
        record.applicationProcessState = applicationProcessState
        return record
    }

    /**
     * Holds the record being built in [instance]. A record handed out by [build] is never changed:
     * [copyOnWrite] first replaces it with a copy.
     */
    class Builder internal constructor() {
        @JvmField
        var instance = PerfRecord()
        private var isBuilt = false

        fun copyOnWrite() {
            if (isBuilt) {
                instance = instance.copy()
                isBuilt = false
            }
        }

        fun build(): PerfRecord {
            isBuilt = true
            return instance
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()

        @JvmStatic
        fun setTraceMetric(record: PerfRecord, metric: TraceMetric?) {
            record.traceMetric = metric
            record.networkRequestMetric = null
            record.gaugeMetric = null
        }

        @JvmStatic
        fun setNetworkRequestMetric(record: PerfRecord, metric: NetworkRequestMetric?) {
            record.networkRequestMetric = metric
            record.traceMetric = null
            record.gaugeMetric = null
        }

        @JvmStatic
        fun setGaugeMetric(record: PerfRecord, metric: GaugeMetric?) {
            record.gaugeMetric = metric
            record.traceMetric = null
            record.networkRequestMetric = null
        }
    }
}
