package app.adapter

/** A vector of animated floats. */
class AnimationVec(private vararg val values: Float) {
    fun size(): Int = values.size

    fun get(index: Int): Float = values[index]
}
