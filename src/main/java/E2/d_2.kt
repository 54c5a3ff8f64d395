package E2

import z2.d_2 as Event

/** An analytics event with nothing to report but its kind: 19 the audio renderer's disabling. */
class d_2(private val kind: Int) : Event<AnalyticsListener> {
    override fun accept(value: AnalyticsListener) {
        value.onAudioDisabled()
    }
}
