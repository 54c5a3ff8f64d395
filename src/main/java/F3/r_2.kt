package F3

/** A navigator's current screen (obfuscated name). */
class r_2(@JvmField val screen: Any?)
