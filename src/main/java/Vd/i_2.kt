package Vd

/** The test in-app session a request is made in (obfuscated name): the campaign id [a] and the test format version [d]. */
class i_2(
    @JvmField val a: String,
    @JvmField val d: String,
)
