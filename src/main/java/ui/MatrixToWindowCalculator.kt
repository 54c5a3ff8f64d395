package ui

import android.view.View

/** Fills [matrix] with the transform from [view]'s coordinates to the window's. */
interface MatrixToWindowCalculator {
    fun applyViewTransform(view: View, matrix: FloatArray)
}
