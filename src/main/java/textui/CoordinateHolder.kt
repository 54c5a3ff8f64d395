package textui

import graphics.ShapeInfo

/** A clip shape given by its [path], in the layer's coordinates. */
class CoordinateHolder(val path: ShapeInfo)
