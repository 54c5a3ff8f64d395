package r4

/** Hands an audio renderer's events to listener [i]. */
class r_2(@JvmField val i: Any?)
