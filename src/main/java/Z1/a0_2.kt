package Z1

/** The last state of a store that was closed or failed: reads after it throw [a] (obfuscated name). */
class a0_2(@JvmField val a: Throwable)
