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

    fun D0(): MeasureResult =
        measureResult ?: throw IllegalStateException("Asking for measurement result of unmeasured layout modifier")
}
