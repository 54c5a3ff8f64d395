package util

/** Null-safe equality. */
object ObjectsHelper {
    /** Whether [first] and [second] are both null or equal. */
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second
}
