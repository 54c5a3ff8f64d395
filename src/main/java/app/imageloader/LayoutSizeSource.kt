package app.imageloader

import app.size.Dimension
import app.size.Size
import imaging.SizeRequestStep
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import sizing.SizeSource
import units.ConstraintPacking

/**
 * A size source that takes its size from the layout: the layout puts its packed [constraints]
 * here when it measures, and [size] waits until they are not the zero constraints (the value
 * ImageRequestKt names defaultRequest). A bounded axis gives its max in pixels, an unbounded one
 * stays undefined.
 */
class LayoutSizeSource : SizeSource {
    @JvmField
    val constraints = MutableStateFlow(ZERO)

    @Suppress("UNCHECKED_CAST")
    override fun size(step: SizeRequestStep): Any? {
        val block: suspend () -> Any? = {
            val measured = constraints.first { it != ZERO }
            Size(dimension(ConstraintPacking.maxWidth(measured)), dimension(ConstraintPacking.maxHeight(measured)))
        }
        return (block as (SizeRequestStep) -> Any?).invoke(step)
    }

    private fun dimension(max: Int): Dimension =
        if (max == ConstraintPacking.INFINITY) Dimension.Undefined else Dimension.Pixels(max)

    private companion object {
        val ZERO = ConstraintPacking.pack(0, 0, 0, 0)
    }
}
