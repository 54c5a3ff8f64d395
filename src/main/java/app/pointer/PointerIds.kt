package app.pointer

/** Pointer ids are plain longs; two ids name one pointer when they are equal. */
object PointerIds {
    @JvmStatic
    fun same(first: Long, second: Long): Boolean = first == second
}
