package app.measure

import app.graphics.LayerScope

/** A measured child: where it was placed ([position], ints packed high and low), at which [zIndex], with which layer block. */
open class PlaceableItem {
    @JvmField
    var position = 0L

    @JvmField
    var zIndex = 0f

    @JvmField
    var layerBlock: ((LayerScope) -> Unit)? = null
}
