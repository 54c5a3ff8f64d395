package app.graphics

/** Draws its child in a graphics layer that [block] sets up. */
class BlockLayerNode(@JvmField var block: (LayerScope) -> Unit)
