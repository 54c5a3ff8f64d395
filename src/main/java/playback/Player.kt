package playback

import timeline.Timeline

/** A media player, as its analytics see it: what it plays and which period it is at. */
interface Player {
    fun getCurrentTimeline(): Timeline

    fun getCurrentPeriodIndex(): Int
}
