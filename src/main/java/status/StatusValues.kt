package status

/**
 * An installation's registration status, as ints 1 to 5: attempt migration, not generated,
 * unregistered, registered, register error.
 */
object StatusValues {
    /** The status values, in order; [count] is always 5. */
    @JvmStatic
    fun valuesOf(count: Int): IntArray = IntArray(count) { it + 1 }

    /** The position of [status] among the values. */
    @JvmStatic
    fun ordinalOf(status: Int): Int = status - 1
}
