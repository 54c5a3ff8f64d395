package app.adapter

/** One float animation spec per dimension of a vector, by index. */
interface IndexedFloatSpecs {
    fun get(index: Int): FloatAnimSpec
}
