package R

/** A function of kind [a] over [b] (obfuscated name). */
class E_2(@JvmField val a: Int, @JvmField val b: Any?)
