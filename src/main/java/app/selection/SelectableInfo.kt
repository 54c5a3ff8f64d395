package app.selection

/** One selectable text's part of a selection: the selected offsets within it. */
class SelectableInfo(val selectableId: Long, val startOffset: Int, val endOffset: Int) {
    override fun toString(): String =
        "SelectableInfo(id=$selectableId, range=($startOffset-$endOffset))"
}
