package R0

import androidx.compose.ui.layout.MeasureResult

/**
 * The lookahead pass of a node coordinator: [m0] while it is placed only to read alignment
 * lines; [D0] the result of its last measure.
 */
open class t_2 {
    @JvmField
    var m0 = false

    @JvmField
    var measureResult: MeasureResult? = null

    /** Where the pass was last placed in its parent (x and y, high and low 32 bits). */
    @JvmField
    var position = 0L

    /** The scope the children of this pass are placed in. */
    @JvmField
    val placementScope = layout.PlacingScope()

    fun D0(): MeasureResult =
        measureResult ?: throw IllegalStateException("Asking for measurement result of unmeasured layout modifier")
}
