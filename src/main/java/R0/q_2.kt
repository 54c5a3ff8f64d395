package R0

/** A modifier node told where its layout node was placed; [u0] gets the coordinates. */
abstract class q_2 : s0.q_2() {
    abstract fun u0(coordinates: Any?)
}
