package sizing

/** Measures cached values, in bytes. */
interface SizeProvider {
    fun getSize(item: Any?): Int
}
