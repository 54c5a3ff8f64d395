package app.layout

/** Where text is laid out: maps a position on screen to the character offset under it. */
fun interface Coordinates {
    fun offsetAt(position: Long): Int
}
