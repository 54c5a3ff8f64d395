package app.graphics

/** Draws its child in a graphics layer that [layerBlock] sets up from the node's properties. */
class GraphicsLayerNode(@JvmField var layerBlock: (LayerScope) -> Unit)
