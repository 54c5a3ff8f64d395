package references

/** Frees a value once nothing refers to it any more. */
interface ValueReleaser {
    fun release(file: Any?)
}
