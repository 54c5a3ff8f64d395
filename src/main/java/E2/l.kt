package E2

import android.media.metrics.PlaybackSession

/** Reports a player's playback to the platform's media metrics, through its session [d]. */
class l(@JvmField val d: PlaybackSession)
