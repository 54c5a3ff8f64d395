package Wa

import perfmetrics.TraceMetric

/** Builds a [TraceMetric]; [g] hands out the metric. */
class x_2 {
    private val instance = TraceMetric()

    fun g(): Any = instance
}
