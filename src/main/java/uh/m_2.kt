package uh

/** A JSON value in a request body. */
open class m_2

/** A JSON array of values; [d] holds them in order. */
class e_2(@JvmField val d: List<m_2>) : m_2() {
    override fun toString(): String = d.joinToString(",", "[", "]")
}
