package shared

/**
 * One segment of an arc curve from ([x0], [y0]) at [t0] to ([x1], [y1]) at [t1]; [mode] 1 and 2
 * are the two quarter-ellipse directions, 3 to 5 the straight and eased variants.
 */
class Arc(
    @JvmField val mode: Int,
    @JvmField val t0: Float,
    @JvmField val t1: Float,
    @JvmField val x0: Float,
    @JvmField val y0: Float,
    @JvmField val x1: Float,
    @JvmField val y1: Float
)
