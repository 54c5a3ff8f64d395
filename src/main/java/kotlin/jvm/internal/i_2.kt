package kotlin.jvm.internal

/** A class reference (obfuscated name). */
class i_2(@JvmField val jClass: Class<*>) {
    /** Whether [value] is an instance of the class. */
    fun e(value: Any?): Boolean = jClass.isInstance(value)
}
