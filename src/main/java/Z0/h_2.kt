package Z0

/** Holds the semantics value [a] a modifier sets (obfuscated name). */
class h_2(@JvmField val a: Any?)
