package perfmetrics

/** A sample of memory and CPU gauges, sent inside a [PerfRecord]. */
class GaugeMetric
