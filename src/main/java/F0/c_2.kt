package F0

/** A focusable node (obfuscated name): [g] takes its new focus state, [i] is told of changes, or null. */
interface c_2 {
    fun g(state: D_2)

    val i: Any?
}
