package anchors

/** The positions a draggable settles at, by value. */
class AnchorMap(val anchors: Map<*, Float>) {
    fun positionOf(value: Any?): Float? = anchors[value]
}
