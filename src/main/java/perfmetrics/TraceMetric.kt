package perfmetrics

/** A custom or automatic trace's measurement, sent inside a [PerfRecord]. */
class TraceMetric
