package w2

/** A video's size in pixels: width [a], height [b]. */
class a0_2(@JvmField val a: Int, @JvmField val b: Int)
