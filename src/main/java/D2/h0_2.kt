package D2

import M2.A_2
import w2.Timeline

/** What a player is playing: timeline [a], period [b], the requested position [d] and the position [s] (microseconds). */
class h0_2(@JvmField val a: Timeline, @JvmField val b: A_2, @JvmField val d: Long, @JvmField val s: Long)
