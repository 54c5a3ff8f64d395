package memory

/** Hands out resources of a size and takes them back. */
interface ResourcePool {
    fun get(i: Int): Any

    fun release(value: Any)
}
