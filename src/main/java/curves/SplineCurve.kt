/*
 * Finds the segment holding a position and interpolates linearly between its two rows; value,
 * slope and the public getters all share that segment lookup, and fewer than two points give a
 * constant curve.
 */
package curves

import app.util.Curve

/**
 * Straight segments between the rows of [y] at the positions [t]; positions outside the range
 * continue the first or last segment.
 */
class SplineCurve : Curve() {
    var t: DoubleArray = DoubleArray(0)
    var y: Array<DoubleArray> = emptyArray()
    var slopeY: DoubleArray = DoubleArray(0)

    /** Index of the segment that holds [x]. */
    private fun segment(x: Double): Int {
        val n = t.size
        // Positions before t[0] use segment 0 and positions past the end use the last one, so the
        // fraction below leaves 0..1 and extrapolates: with t = [0, 2], rows 1 and 5, x = 3 gives
        // f = 1.5 and 7.
        if (n < 2 || x <= t[0]) return 0
        for (i in 0 until n - 1) {
            if (x <= t[i + 1]) return i
        }
        return n - 2
    }

    private fun value(x: Double, column: Int): Double {
        if (t.size < 2) return y[0][column]
        val i = segment(x)
        val h = t[i + 1] - t[i]
        val f = if (h == 0.0) 0.0 else (x - t[i]) / h
        return y[i][column] + (y[i + 1][column] - y[i][column]) * f
    }

    private fun slope(x: Double, column: Int): Double {
        if (t.size < 2) return 0.0
        val i = segment(x)
        val h = t[i + 1] - t[i]
        // The slope is constant within a segment: 2 in the example above.
        return if (h == 0.0) 0.0 else (y[i + 1][column] - y[i][column]) / h
    }

    override fun get(x: Double): Double = value(x, 0)

    override fun getPos(location: DoubleArray?, value: Double) {
        if (location == null) return
        for (j in 0 until minOf(location.size, y[0].size)) location[j] = value(value, j)
    }

    override fun getPosFloat(location: Double, vpos: FloatArray?) {
        if (vpos == null) return
        for (j in 0 until minOf(vpos.size, y[0].size)) vpos[j] = value(location, j).toFloat()
    }

    override fun getSlope(location: DoubleArray?, value: Double) {
        if (location == null) return
        for (j in 0 until minOf(location.size, y[0].size)) location[j] = slope(value, j)
    }

    override fun getTimePoints(): DoubleArray = t
}
