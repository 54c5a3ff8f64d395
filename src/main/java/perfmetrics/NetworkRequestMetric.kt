package perfmetrics

/** One network request's measurement, sent inside a [PerfRecord]. */
class NetworkRequestMetric
