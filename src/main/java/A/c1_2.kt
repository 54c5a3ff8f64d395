package A

/** Holds a renderer, [e]. */
class c1_2(@JvmField val e: Any?)
