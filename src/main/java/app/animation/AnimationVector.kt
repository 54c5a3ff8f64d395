package app.animation

/** A fixed number of float components that an animation moves together (a position, a color, ...). */
abstract class AnimationVector {
    /** How many components the vector has. */
    abstract fun size(): Int

    abstract fun get(index: Int): Float

    abstract fun set(value: Float, index: Int)

    /** A vector of the same size, every component 0. */
    abstract fun newVector(): AnimationVector
}
