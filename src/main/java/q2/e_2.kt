package q2

import uh.m_2

/** Builds a JSON object's members (obfuscated name); [kind] 1 is the object builder. */
class e_2(@JvmField val kind: Int) {
    /** The members put so far, in order. */
    @JvmField
    val a = LinkedHashMap<String, m_2>()

    /** Puts [element] under [key]; gives the element it replaced, if any. */
    fun c(key: String, element: m_2): m_2? = a.put(key, element)
}
