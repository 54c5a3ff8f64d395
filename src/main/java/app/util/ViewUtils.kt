package app.util

import android.view.View
import savedstate.StateRegistryOwner
import viewtree.ViewParents

/**
 * View utility functions.
 */
object ViewUtils {

    /**
     * Finds the saved state owner for a view by walking up the view hierarchy.
     */
    @JvmStatic
    fun findSavedStateOwner(view: View): StateRegistryOwner? {
        var result: Any = view
        while (true) {
            // This tag id must match the one used in `setSavedStateOwner`.
            val tag = (result as View).getTag(2131362647)
            val owner = if (tag is StateRegistryOwner) tag else null
            if (owner != null) {
                return owner
            }
            // The walk stops at the first parent that is not a View and returns null.
            val parent = ViewParents.parentOf(result)
            if (parent is View) {
                result = parent
            } else {
                return null
            }
        }
    }

    /**
     * Sets the saved state owner for a view.
     */
    @JvmStatic
    fun setSavedStateOwner(view: View, owner: StateRegistryOwner?) {
        // Passing null clears the owner.
        view.setTag(2131362647, owner)
    }

    /**
     * Formats a Float with one decimal place; the scaled value is truncated and bumped up
     * when its remainder is at least one half. NaN and infinities are spelled out.
     */
    @JvmStatic
    fun formatFloat(value: Float): String {
        if (value.isNaN()) return "NaN"
        if (value.isInfinite()) return if (value < 0) "-Infinity" else "Infinity"

        // `decimals` is always 1, so `scale` is 10.
        val decimals = Math.max(1, 0)
        val scale = Math.pow(10.0, decimals.toDouble()).toFloat()
        val scaled = value * scale
        val truncated = scaled.toInt()
        // For example, 1.26 scales to 12.6 and rounds up to 13, giving 1.3. For -1.26 the
        // remainder is -0.6, so the result is -1.2.
        val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / scale
        return when {
            decimals > 0 -> rounded.toString()
            else -> rounded.toInt().toString()
        }
    }
}
