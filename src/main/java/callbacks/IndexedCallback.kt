package callbacks

/** A callback of a given [kind]. */
open class IndexedCallback(@JvmField val kind: Int)
