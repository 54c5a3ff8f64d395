package Z0

/** Receives a node's semantics properties (obfuscated name); [e] sets the one [v.e] writes. */
interface x_2 {
    fun e(value: Any?)
}
