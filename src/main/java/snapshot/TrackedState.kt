package snapshot

/** A state object that knows how it was read: the read flags are a bit set. */
open class TrackedState(@Volatile var readFlags: Int) {
    fun hasReadFlag(flag: Int): Boolean = readFlags and flag != 0
}
