package placement

/**
 * Places children in a parent [parentWidth] px wide, at [density] px per dp; [rtl] mirrors
 * relative placements. [active] is set while a block of placements runs.
 */
class PlacementContext(val parentWidth: Int, val density: Float, val rtl: Boolean = false) {
    var active: Boolean = false

    /** [dp] in whole px, rounded. */
    fun toPx(dp: Float): Int = Math.round(dp * density)

    fun place(placeable: PlaceableItem, x: Int, y: Int, zIndex: Float) {
        placeable.placeAt(x, y, zIndex)
    }

    companion object {
        /** Places [placeable] at ([x], [y]), x mirrored in a right-to-left layout. */
        @JvmStatic
        fun placeRelative(context: PlacementContext, placeable: PlaceableItem, x: Int, y: Int) {
            val left = if (context.rtl) context.parentWidth - placeable.width - x else x
            context.place(placeable, left, y, 0.0F)
        }

        /** Places [placeable] at a packed offset (x in the high 32 bits, y in the low 32, whole px). */
        @JvmStatic
        fun placeRelativeAtOffset(context: PlacementContext, placeable: PlaceableItem, offset: Long) {
            placeRelative(context, placeable, (offset shr 32).toInt(), offset.toInt())
        }
    }
}
