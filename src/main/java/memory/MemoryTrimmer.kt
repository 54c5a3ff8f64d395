package memory

/** Frees memory when the system asks, by the trim [level] it passes. */
interface MemoryTrimmer {
    fun trimMemory(level: Int)
}
