package layouts

import app.layout.BoxAlignment

/** How boxes measure. */
object BoxLayouts {
    /**
     * A box's measure policy: children placed by [alignment]; with [propagateMinConstraints] the
     * box's minimum size is passed on to them.
     */
    data class BoxPolicy(val alignment: BoxAlignment, val propagateMinConstraints: Boolean)

    fun policy(alignment: BoxAlignment, propagateMinConstraints: Boolean): BoxPolicy = BoxPolicy(alignment, propagateMinConstraints)
}
