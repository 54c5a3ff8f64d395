/*
 * Precomputes a tangent for each point and column once in the constructor; every query then finds
 * the segment and evaluates a cubic Hermite polynomial from its two end values and tangents,
 * treating each column on its own.
 */
package curves

import app.util.Curve

/**
 * Monotone cubic interpolation through the rows of [values] at the positions [times]: between
 * two points the curve neither overshoots nor turns back. Outside the range it continues in a
 * straight line with the end slope.
 */
class ArrayCurve(private val times: DoubleArray, private val values: Array<DoubleArray>) : Curve() {
    /**
     * Width comes from the first row, so values needs at least one row.
     */
    private val width = values[0].size
    private val tangents: Array<DoubleArray>

    init {
        val n = times.size
        // Secant slope of each segment; a zero-length segment gets 0 instead of a division by
        // zero.
        val slopes = Array(maxOf(n - 1, 0)) { i ->
            DoubleArray(width) { j ->
                val h = times[i + 1] - times[i]
                if (h == 0.0) 0.0 else (values[i + 1][j] - values[i][j]) / h
            }
        }
        tangents = Array(n) { DoubleArray(width) }
        for (j in 0 until width) {
            for (i in 0 until n) {
                // Ends take the adjacent secant, inner points the mean of both neighbouring
                // secants.
                tangents[i][j] = when {
                    n < 2 -> 0.0
                    i == 0 -> slopes[0][j]
                    i == n - 1 -> slopes[n - 2][j]
                    else -> (slopes[i - 1][j] + slopes[i][j]) * 0.5
                }
            }
            // Fritsch-Carlson limits keep each segment monotone.
            for (i in 0 until n - 1) {
                val d = slopes[i][j]
                // Segments are walked in order, so a tangent zeroed or scaled here is what the
                // next segment checks.
                if (d == 0.0) {
                    tangents[i][j] = 0.0
                    tangents[i + 1][j] = 0.0
                } else {
                    val a = tangents[i][j] / d
                    val b = tangents[i + 1][j] / d
                    val h = Math.hypot(a, b)
                    // For a = b = 3, hypot is about 4.24 and s about 0.71, so both tangents become
                    // about 2.12 times the secant.
                    if (h > 3.0) {
                        val s = 3.0 / h
                        tangents[i][j] = s * a * d
                        tangents[i + 1][j] = s * b * d
                    }
                }
            }
        }
    }

    private fun segment(x: Double): Int {
        val n = times.size
        for (i in 0 until n - 1) {
            if (x <= times[i + 1]) return i
        }
        return maxOf(n - 2, 0)
    }

    private fun value(x: Double, j: Int): Double {
        val n = times.size
        // A single point gives a constant.
        if (n < 2) return values[0][j]
        if (x <= times[0]) return values[0][j] + (x - times[0]) * tangents[0][j]
        if (x >= times[n - 1]) return values[n - 1][j] + (x - times[n - 1]) * tangents[n - 1][j]
        val i = segment(x)
        val h = times[i + 1] - times[i]
        if (h == 0.0) return values[i][j]
        // At s = 0.5 the Hermite weights are 0.5, 0.125, 0.5 and -0.125: the mean of the ends plus
        // h/8 times the tangent difference.
        val s = (x - times[i]) / h
        val s2 = s * s
        val s3 = s2 * s
        return (2 * s3 - 3 * s2 + 1) * values[i][j] + (s3 - 2 * s2 + s) * h * tangents[i][j] +
            (-2 * s3 + 3 * s2) * values[i + 1][j] + (s3 - s2) * h * tangents[i + 1][j]
    }

    /**
     * The derivative of the same Hermite polynomial, divided by h to turn d/ds into d/dx.
     */
    private fun slope(x: Double, j: Int): Double {
        val n = times.size
        if (n < 2) return 0.0
        if (x <= times[0]) return tangents[0][j]
        if (x >= times[n - 1]) return tangents[n - 1][j]
        val i = segment(x)
        val h = times[i + 1] - times[i]
        if (h == 0.0) return 0.0
        val s = (x - times[i]) / h
        val s2 = s * s
        return ((6 * s2 - 6 * s) * values[i][j] + (3 * s2 - 4 * s + 1) * h * tangents[i][j] +
            (-6 * s2 + 6 * s) * values[i + 1][j] + (3 * s2 - 2 * s) * h * tangents[i + 1][j]) / h
    }

    /**
     * Only the first column.
     */
    override fun get(x: Double): Double = value(x, 0)

    override fun getPos(location: DoubleArray?, value: Double) {
        if (location == null) return
        // Only as many columns as both arrays hold are written; further entries keep their old
        // values.
        for (j in 0 until minOf(location.size, width)) location[j] = value(value, j)
    }

    override fun getPosFloat(location: Double, vpos: FloatArray?) {
        if (vpos == null) return
        for (j in 0 until minOf(vpos.size, width)) vpos[j] = value(location, j).toFloat()
    }

    override fun getSlope(location: DoubleArray?, value: Double) {
        if (location == null) return
        for (j in 0 until minOf(location.size, width)) location[j] = slope(value, j)
    }

    override fun getTimePoints(): DoubleArray = times
}
