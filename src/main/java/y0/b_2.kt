package y0

/** A rectangle: left [a], top [b], right [c], bottom [d]. */
data class b_2(val a: Float, val b: Float, val c: Float, val d: Float)
