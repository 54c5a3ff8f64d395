package androidx.fragment.app

/**
 * An animation of a fragment's view: [c] is its operation, whose [Operation.a] effect is told
 * when the animation ends.
 */
class d_2(@JvmField val c: Operation) {
    /** A fragment operation; [a] is its effect. */
    class Operation(@JvmField val a: Effect)

    /** Told when an animation of the operation ends. */
    fun interface Effect {
        fun c(info: d_2)
    }
}
