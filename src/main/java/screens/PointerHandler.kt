package screens

/** Told each pointer position, packed as x and y. */
fun interface PointerHandler {
    fun onPointer(position: Long)
}
