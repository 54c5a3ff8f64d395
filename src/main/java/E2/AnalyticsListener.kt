package E2

import D2.f_2

/** Hears a player's analytics events. */
interface AnalyticsListener {
    fun onVideoDisabled(eventTime: EventTime, counters: f_2) {}

    fun onAudioDisabled() {}

    fun onPlayerReleased() {}
}
