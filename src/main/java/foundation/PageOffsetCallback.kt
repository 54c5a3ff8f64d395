package foundation

import pager.PagerController
import units.Direction

/**
 * Picks the bound a fling snaps to (kind 1, a pager's): given the fling's velocity and the
 * offsets of the bounds below and above, a forward fling goes to the upper bound and a backward
 * one to the lower; with no velocity, the page goes on to the next one only once scrolled at least
 * half way, else the nearer bound wins. Forward is reversed right to left.
 */
class PageOffsetCallback(
    @JvmField val kind: Int,
    @JvmField val state: PagerController,
    @JvmField val layoutDirection: Direction
) : (Float, Float, Float) -> Float {
    override fun invoke(velocity: Float, lowerBound: Float, upperBound: Float): Float {
        val forward = if (layoutDirection == Direction.Rtl) -velocity else velocity
        if (forward > 0f) return upperBound
        if (forward < 0f) return lowerBound
        val fraction = state.scrollPosition.currentPageOffsetFraction()
        if (Math.abs(fraction) >= 0.5f) {
            return if (fraction > 0f) upperBound else lowerBound
        }
        return if (Math.abs(lowerBound) <= Math.abs(upperBound)) lowerBound else upperBound
    }
}
