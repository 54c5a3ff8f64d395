package app.compose

/**
 * One slot of a subcomposition: [activeState] (an androidx.compose.runtime.X0_2 holding a
 * Boolean) says whether it is in use, [composition] is what it composed, [dirty] marks it for
 * recomposition.
 */
class SubcomposeSlot(@JvmField var activeState: Any?, @JvmField var composition: Composition?) {
    @JvmField
    var dirty = false

    /** A slot's composition; [l] deactivates it, keeping its nodes for reuse. */
    fun interface Composition {
        fun l()
    }
}
