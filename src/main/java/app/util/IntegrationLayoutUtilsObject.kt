package app.util

import layout.InsetValues
import layout.Margin
import model.Size

/** The layout functions of IntegrationLayoutUtils.kt, under the object name their callers use. */
object IntegrationLayoutUtils {
    /** [percent] of [value], truncated toward zero. */
    fun percentOf(value: Int, percent: Double): Int = value.percentOf(percent)

    fun marginInsets(viewDimension: Size, margin: Margin): InsetValues = app.util.marginInsets(viewDimension, margin)
}
