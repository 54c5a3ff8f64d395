package A3

import D2.f_2
import E2.AnalyticsListener
import E2.EventTime
import z2.d_2

/** An analytics event about a renderer's counters; kind 8 the video renderer's disabling. */
class E_2(private val eventTime: EventTime, private val counters: f_2, private val kind: Int) : d_2<AnalyticsListener> {
    override fun accept(value: AnalyticsListener) {
        value.onVideoDisabled(eventTime, counters)
    }
}
