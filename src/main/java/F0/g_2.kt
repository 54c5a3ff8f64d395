package F0

import uh.m_2

/** Builds a JSON array's elements (obfuscated name); [kind] 3 is the array builder. */
class g_2(@JvmField val kind: Int) {
    /** The elements added so far, in order. */
    @JvmField
    val a = ArrayList<m_2>()
}
