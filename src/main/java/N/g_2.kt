package N

/** A visible page: [j] is its offset from the start of the viewport in px. */
class g_2(@JvmField val j: Int)
