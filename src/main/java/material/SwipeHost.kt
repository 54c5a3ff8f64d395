package material

/** A bottom sheet that is dragged between anchors; [dragState] says how far. */
class SwipeHost(@JvmField val dragState: DragState) {
    /** The sheet's drag: its offset from the top in px, NaN before the first layout. */
    class DragState {
        @Volatile
        var currentOffset = Float.NaN

        fun offset(): Float = currentOffset
    }
}
