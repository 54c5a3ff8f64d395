package com.google.android.gms.internal.measurement

/**
 * The measurement flags, by index: [f] makes a Long flag and [h] a String flag, each answering
 * its stored value or the default it was made with. A flag made once is kept, so later calls with
 * the same index share it.
 */
class i1_2 {
    private val flags = HashMap<Int, MeasurementFlag>()

    @Synchronized
    fun f(index: Int, defaultValue: Long, name: String): MeasurementFlag =
        flags.getOrPut(index) { MeasurementFlag(name, defaultValue) }

    @Synchronized
    fun h(index: Int, name: String, defaultValue: String): MeasurementFlag =
        flags.getOrPut(index) { MeasurementFlag(name, defaultValue) }

    /** [f], under the name other callers use. */
    fun create(index: Int, defaultValue: Long, name: String): MeasurementFlag = f(index, defaultValue, name)

    companion object {
        @JvmField
        val a = i1_2()

        /** The shared flags, under the name other callers use. */
        @JvmField
        val registry = a
    }
}

/**
 * One named flag. [get] answers the value set for its name in the process's overrides, else the
 * default; values of a Long flag are read back as Long, of a Boolean flag as Boolean.
 */
class MeasurementFlag(val name: String, val defaultValue: Any) {
    fun get(): Any {
        val stored = overrides[name] ?: return defaultValue
        return when (defaultValue) {
            is Long -> stored.toLongOrNull() ?: defaultValue
            is Boolean -> stored.toBooleanStrictOrNull() ?: defaultValue
            else -> stored
        }
    }

    companion object {
        /** Values set for flags by name, as strings. */
        @JvmField
        val overrides = java.util.concurrent.ConcurrentHashMap<String, String>()
    }
}

/** Hands out the instance it was made with, like a memoized supplier. */
class FlagSupplier(@JvmField val d: Any) {
    val value: Any
        get() = d
}
