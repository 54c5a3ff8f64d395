package app.animation

/** Animations that give every component the same float [spec]; [kind] 0 is the only kind. */
class SpecAnimations(private val kind: Int, private val spec: FloatAnimationSpec) : Animations {
    override fun get(index: Int): FloatAnimationSpec = spec
}
