package player

import E2.AnalyticsListener
import z2.d_2

/** An analytics event without details, handed to each listener; kind 11 the player's release. */
class PlayerEvent(private val kind: Int) : d_2<AnalyticsListener> {
    override fun accept(value: AnalyticsListener) {
        value.onPlayerReleased()
    }
}
