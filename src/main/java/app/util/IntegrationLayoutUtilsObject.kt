package app.util

import layout.InsetValues
import layout.Margin
import model.Size
import style.ViewStyle

/** The layout functions of IntegrationLayoutUtils.kt, under the object name their callers use. */
object IntegrationLayoutUtils {
    /** [percent] of [value], truncated toward zero. */
    fun percentOf(value: Int, percent: Double): Int = value.percentOf(percent)

    /** The size [style] gives a widget in [viewDimension] (its percentages of it). */
    fun scaleDimension(viewDimension: Size, style: ViewStyle): Size = app.util.scaleDimension(viewDimension, style)

    fun marginInsets(viewDimension: Size, margin: Margin): InsetValues = app.util.marginInsets(viewDimension, margin)
}
