package app.handles

/** Which handles a text field shows: none, the cursor's, or the two of a selection. */
enum class HandleMode {
    None,
    Cursor,
    Selection,
}
