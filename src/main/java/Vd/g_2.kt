package Vd

/** A campaign's meta in a request (obfuscated name): its id [a] and its context [i], if any. */
class g_2(
    @JvmField val a: String,
    @JvmField val i: f_2?,
)
