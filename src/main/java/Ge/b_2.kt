package Ge

/** Holds [h]. */
class b_2(@JvmField val h: Any?)
