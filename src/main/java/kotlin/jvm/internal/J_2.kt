package kotlin.jvm.internal

/** Makes class references (obfuscated name). */
object J_2 {
    /** The class reference of [jClass]. */
    @JvmStatic
    fun a(jClass: Class<*>): i_2 = i_2(jClass)
}
