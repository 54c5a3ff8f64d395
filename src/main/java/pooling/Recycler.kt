package pooling

/** Takes used objects back so they can be reused. */
interface Recycler {
    fun recycle(item: Any)

    fun reset()
}
