package app.ui

/**
 * A bottom panel's state: whether it skips the halfway position, and its [dragState], whose
 * current value is a [PanelValue].
 */
class BottomPanelState(val skipHalfway: Boolean, initialValue: PanelValue) {
    /** The value the panel is dragged to. */
    class DragState(initialValue: PanelValue) {
        val currentValueState = ValueState(initialValue)
    }

    /** A state holding one value. */
    class ValueState(@Volatile override var value: Any?) : androidx.compose.runtime.G_2

    val dragState = DragState(initialValue)
}
