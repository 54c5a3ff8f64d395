package Vd

import uh.x_2

/**
 * A request for the meta of several campaigns (obfuscated name): the base [d], the campaigns [h],
 * the screen name [i], the app contexts [j] and the user's identifiers [l].
 */
class c_2(
    @JvmField val d: a_2,
    @JvmField val h: List<h_2>,
    @JvmField val i: String,
    @JvmField val j: Set<String>,
    @JvmField val l: x_2,
)
