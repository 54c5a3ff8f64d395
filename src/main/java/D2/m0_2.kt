package D2

import w2.Timeline

/** The timeline of a playlist: the periods of its items' timelines [h], one after another. */
class m0_2(@JvmField val h: Array<Timeline>) : Timeline(h.flatMap { it.periods })
