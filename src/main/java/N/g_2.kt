package N

/** A visible page: its [index] and [j], its offset from the start of the viewport in px. */
class g_2(@JvmField val index: Int, @JvmField val j: Int)
