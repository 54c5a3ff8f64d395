package app.adjust

/** Widens or narrows a selection (packed as start and end offsets) after a handle moved. */
fun interface SelectionAdjustment {
    fun adjust(selection: Long): Long
}
