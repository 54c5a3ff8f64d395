package Vd

import uh.x_2

/**
 * A request for one campaign's payload (obfuscated name): the base [d], the screen name [i], the
 * app contexts [j], the triggering event [k], the campaign's context [l] and the user's identifiers [n].
 */
class b_2(
    @JvmField val d: a_2,
    @JvmField val i: String?,
    @JvmField val j: List<String>?,
    @JvmField val k: e_2?,
    @JvmField val l: f_2?,
    @JvmField val n: x_2,
)
