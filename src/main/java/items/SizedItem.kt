package items

/** A cached value that knows its size in bytes. */
interface SizedItem {
    fun byteSize(): Int
}
