package units

/** Text unit types (0 unspecified, 1L shl 32 sp, 2L shl 32 em). */
object TextUnitTypes {
    @JvmStatic
    fun same(first: Long, second: Long): Boolean = first == second

    /** The same test as [same]. */
    @JvmStatic
    fun isSame(first: Long, second: Long): Boolean = same(first, second)
}
