package common

/** Shared empty arrays, so callers need not allocate their own. */
object ArrayConstants {
    @JvmField
    val LONGS = LongArray(0)
}
