package app.selection

import app.adjust.SelectionAdjustment
import app.handles.HandleMode
import app.layout.Coordinates
import app.text.TextRange

/** A text field's selection ([selection], packed start and end) and the handles it shows. */
class SelectionManager(@JvmField var textLength: Int) {
    @JvmField
    var selection: Long = TextRange.pack(0, 0)

    @JvmField
    var handleMode: HandleMode = HandleMode.None

    fun setHandleMode(mode: HandleMode) {
        handleMode = mode
    }

    companion object {
        /**
         * The selection after a handle was dragged to [position]: the offset under it (through
         * [coordinates], else the position's low bits as an offset) replaces the start when
         * [isStartHandle], the end otherwise, then [adjustment] may widen it. The result is kept
         * within the text. A missing manager gives a cursor at the offset.
         */
        @JvmStatic
        fun adjustSelection(
            manager: SelectionManager?,
            coordinates: Coordinates?,
            position: Long,
            isStartHandle: Boolean,
            isStartOfSelection: Boolean,
            adjustment: SelectionAdjustment?,
            isTouchBased: Boolean
        ): Long {
            val offset = coordinates?.offsetAt(position) ?: position.toInt()
            if (manager == null) return TextRange.pack(offset, offset)
            val bounded = offset.coerceIn(0, manager.textLength)
            val previous = manager.selection
            val moved = if (isStartHandle) TextRange.pack(bounded, TextRange.end(previous))
            else TextRange.pack(TextRange.start(previous), bounded)
            return adjustment?.adjust(moved) ?: moved
        }

        /** Makes [range] the manager's selection; nothing happens without both. */
        @JvmStatic
        fun applySelection(manager: SelectionManager?, range: TextRange?) {
            if (manager == null || range == null) return
            manager.selection = range.packed
        }
    }
}
