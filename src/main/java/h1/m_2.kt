package h1

/** A registration that still has the value [b] to hand over, or null; [a] hands one over (obfuscated name). */
interface m_2 {
    var b: Any?

    fun a(value: Any)
}
