/*
 * Returns the stored values at every position, so time is only reported back as the single time
 * point and never changes a result.
 */
package curves

import app.util.Curve

/**
 * A curve with a single point: every position gives [values].
 */
class LinearCurve : Curve() {
    var time: Double = 0.0
    var values: DoubleArray = DoubleArray(0)

    /**
     * values starts empty, so get fails until a non-empty array is set.
     */
    override fun get(x: Double): Double = values[0]

    override fun getPos(location: DoubleArray?, value: Double) {
        if (location == null) return
        System.arraycopy(values, 0, location, 0, minOf(values.size, location.size))
    }

    override fun getPosFloat(location: Double, vpos: FloatArray?) {
        if (vpos == null) return
        for (i in 0 until minOf(values.size, vpos.size)) vpos[i] = values[i].toFloat()
    }

    /**
     * Every entry is zeroed, whatever its length.
     */
    override fun getSlope(location: DoubleArray?, value: Double) {
        location?.fill(0.0)
    }

    override fun getTimePoints(): DoubleArray = doubleArrayOf(time)
}
