/*
 * Copies a RectF's edges into an Area that answers its centre, point containment and overlap with
 * another area.
 */
package graphics

import android.graphics.RectF

/** Converts platform rectangles. */
object RectConversions {
    /** An area from [left], [top] to [right], [bottom]. */
    class Area(val left: Float, val top: Float, val right: Float, val bottom: Float) {
        fun center(): Pair<Float, Float> = Pair((left + right) / 2, (top + bottom) / 2)

        /**
         * Half-open: points on the left and top edges are inside, points on the right and bottom
         * edges are not.
         */
        fun contains(point: Pair<Float, Float>): Boolean =
            point.first >= left && point.first < right && point.second >= top && point.second < bottom

        /**
         * Strict, so two areas that only share an edge do not overlap.
         */
        fun overlaps(other: Area): Boolean =
            left < other.right && other.left < right && top < other.bottom && other.top < bottom
    }

    @JvmStatic
    fun toArea(rect: RectF): Area = Area(rect.left, rect.top, rect.right, rect.bottom)
}
