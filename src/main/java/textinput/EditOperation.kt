package textinput

import richtext.StyledText

/** One edit the keyboard asks of a text field. */
interface EditOperation

/** Commits [annotated] and puts the cursor at [newCursorPosition] (relative, as the IME gives it). */
class CommitText(val annotated: StyledText, val newCursorPosition: Int) : EditOperation

/** Sets the composing text to [annotated], cursor at [newCursorPosition]. */
class SetComposingText(val annotated: StyledText, val newCursorPosition: Int) : EditOperation

/** Marks [start] to [end] as the composing region. */
class SetComposingRegion(val start: Int, val end: Int) : EditOperation {
    override fun toString(): String = "SetComposingRegionCommand(start=$start, end=$end)"
}

/** Deletes [lengthBeforeCursor] chars before the cursor and [lengthAfterCursor] after it. */
class DeleteSurrounding(val lengthBeforeCursor: Int, val lengthAfterCursor: Int) : EditOperation {
    override fun toString(): String =
        "DeleteSurroundingTextCommand(lengthBeforeCursor=$lengthBeforeCursor, lengthAfterCursor=$lengthAfterCursor)"
}

/** Deletes [lengthBeforeCursor] code points before the cursor and [lengthAfterCursor] after it. */
class DeleteSurroundingCodePoints(val lengthBeforeCursor: Int, val lengthAfterCursor: Int) : EditOperation {
    override fun toString(): String =
        "DeleteSurroundingTextInCodePointsCommand(lengthBeforeCursor=$lengthBeforeCursor, lengthAfterCursor=$lengthAfterCursor)"
}

/** Selects [start] to [end]. */
class SetSelection(val start: Int, val end: Int) : EditOperation {
    override fun toString(): String = "SetSelectionCommand(start=$start, end=$end)"
}

/** Ends composing, keeping the text. */
class FinishComposing : EditOperation

/** Deletes all the text. */
class DeleteAll : EditOperation
