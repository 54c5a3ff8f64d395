package app.measure

import app.graphics.LayerScope

/** The scope children are placed in. */
class Placement {
    /** Places [item] at [x], [y] above siblings of lower [zIndex], without a layer. */
    fun place(item: PlaceableItem, x: Int, y: Int, zIndex: Float) {
        item.position = (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
        item.zIndex = zIndex
        item.layerBlock = null
    }

    companion object {
        /** Places [item] at the origin, z-index 0, drawn in a layer that [block] sets up. */
        @JvmStatic
        fun placeWithLayer(placement: Placement, item: PlaceableItem, block: (LayerScope) -> Unit) {
            placement.place(item, 0, 0, 0f)
            item.layerBlock = block
        }
    }
}
