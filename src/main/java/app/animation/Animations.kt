package app.animation

/** The float animation that drives each component of a vector, by component index. */
interface Animations {
    fun get(index: Int): FloatAnimationSpec
}
