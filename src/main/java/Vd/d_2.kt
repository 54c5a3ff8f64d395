package Vd

import uh.m_2
import uh.x_2

/**
 * A request for the in-app meta (obfuscated name): the base [d], the test in-app session [j], if
 * any, the user's session attributes [k] and identifiers [l].
 */
class d_2(
    @JvmField val d: a_2,
    @JvmField val j: i_2?,
    @JvmField val k: m_2,
    @JvmField val l: x_2,
)
