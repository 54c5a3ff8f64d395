package textui

import placement.PlaceableItem
import textmodel.LayoutResult
import units.PackedOffset

/** Places content shown inside a text. */
object InlineContentHelper {
    /**
     * For each of [items] (a placeable and the text offset it stands at), the placeable with the
     * position of that character's box; null while [layoutProvider] has no layout.
     */
    @JvmStatic
    fun placeablesFor(items: List<*>, layoutProvider: () -> LayoutResult?): List<Pair<PlaceableItem, () -> PackedOffset>>? {
        val layout = layoutProvider() ?: return null
        return items.map { item ->
            val (placeable, offset) = item as Pair<*, *>
            val position: () -> PackedOffset = {
                val box = layout.boxAt(offset as Int)
                PackedOffset((Math.round(box.left).toLong() shl 32) or (Math.round(box.top).toLong() and 0xffffffffL))
            }
            placeable as PlaceableItem to position
        }
    }
}
