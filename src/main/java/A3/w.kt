package A3

import D2.h0_2

/**
 * A batch of playback-info updates from the player's playback thread: [c] updates acknowledged,
 * whether a position discontinuity happened [d] and its reason [e], and the new playback info [f].
 */
class w(@JvmField val f: h0_2, @JvmField val c: Int, @JvmField val d: Boolean, @JvmField val e: Int)
