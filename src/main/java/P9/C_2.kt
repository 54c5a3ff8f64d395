package P9

/** A completed result: its value [a]. */
class C_2(@JvmField val a: Any?)
