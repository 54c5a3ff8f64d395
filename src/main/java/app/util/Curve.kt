/*
 * Defines an abstract curve contract with a companion factory that picks an implementation from a
 * type code and the number of positions. Type 0 gives an ArrayCurve. Type 2, or any input with
 * exactly one position, gives a LinearCurve, and every other type gives a SplineCurve. The
 * companion also holds insetsForType, which returns Insets.NONE for null window insets and
 * otherwise wraps them through I0_2.h before a per-type lookup.
 */
package app.util

import android.view.WindowInsets
import androidx.core.view.I0_2
import curves.ArrayCurve
import curves.LinearCurve
import curves.SplineCurve
import graphics.Insets
import views.ViewContext

/**
 * Holds abstract implementation for an animating curve.
 * The companion picks the implementation that fits the given type and points.
 */
abstract class Curve {
    /**
     * Get a single value for a given position.
     */
    abstract fun get(x: Double): Double

    /**
     * Given a position, get an array of values.
     */

    @SuppressWarnings("unused")
    abstract fun getPos(location: DoubleArray?, value: Double)


    @SuppressWarnings("unused")
    abstract fun getPosFloat(location: Double, vpos: FloatArray?)

    /**
     * Given a position, get the slope as an array of numbers.
     */

    abstract fun getSlope(location: DoubleArray?, value: Double)

    /**
     * Get the x position of points.
     */
    abstract fun getTimePoints(): DoubleArray


    companion object {

        /**
         * A one-element posArray forces type 2 whatever circleCount says. For example,
         * createCurve(0, [0.5], rows) still builds a linear curve with time 0.5 and the first row.
         * Any type other than 0 or 2 falls through to the spline.
         */
        fun createCurve(circleCount: Int, posArray: DoubleArray, timeArray: Array<DoubleArray>): Curve {
            var type: Int = circleCount
            if (posArray.size == 1) {
                type = 2
            }
            if (type == MONOTONEN_CURVE_FIT) {
                return arrays_curve_fit(posArray, timeArray)
            }
            if (type == 2) {
                // Only the first position and the first row are used, so any further rows are
                // ignored in the linear case.
                val endTime = posArray.get(0)
                val endPos: DoubleArray = timeArray.get(0)
                return linear_curve_fit(endTime, endPos)
            }
            return ploy_curve_fit(posArray, timeArray)
        }

        /**
         * The arrays are assigned to t and y as given, and slopeY is sized from the width of the
         * first row.
         */
        fun ploy_curve_fit(posArray: DoubleArray, timeArray: Array<DoubleArray>): SplineCurve = SplineCurve().apply {
            t = posArray
            y = timeArray
            // timeArray must have at least one row, or indexing it throws.
            val curveLength: Int = timeArray[0].size
            slopeY = DoubleArray(curveLength)
            if (curveLength > 2) {
                var previous = 0.0
                for (i in posArray.indices) {
                    val pos: Double = timeArray[i][0]
                    if (i > 0) {
                        Math.hypot(pos - previous, pos - previous)
                    }
                    previous = pos
                }
            }
        }

        fun arrays_curve_fit(posArray: DoubleArray, timeArray: Array<DoubleArray>): Curve = ArrayCurve(posArray, timeArray)
        fun linear_curve_fit(posArray: Double, timeArray: DoubleArray): Curve = LinearCurve().apply {
            time = posArray
            values = timeArray
        }

        /**
         * ignoreVisibility chooses between member h and member g of insetsCompat.a for the given
         * type.
         */
        fun ViewContext.insetsForType(type: Int, insets: WindowInsets?, ignoreVisibility: Boolean): Insets {
            if (insets == null) {
                return Insets.NONE
            }
            val insetsCompat = I0_2.h(this, insets)
            if (ignoreVisibility) {
                return insetsCompat.a.h(type)
            }
            return insetsCompat.a.g(type)
        }

        /**
         * Type code that selects arrays_curve_fit in createCurve.
         */
        const val MONOTONEN_CURVE_FIT: Int = 0
    }
}
