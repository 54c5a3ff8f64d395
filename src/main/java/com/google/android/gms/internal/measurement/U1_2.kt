package com.google.android.gms.internal.measurement

/**
 * The test measurement flags, by index: [a] makes a Boolean flag answering its stored value or
 * the default it was made with. A flag made once is kept, so later calls with the same index
 * share it.
 */
class U1_2 {
    private val flags = HashMap<Int, MeasurementFlag>()

    @Synchronized
    fun a(index: Int, name: String, defaultValue: Boolean): MeasurementFlag =
        flags.getOrPut(index) { MeasurementFlag(name, defaultValue) }

    companion object {
        @JvmField
        val a = U1_2()
    }
}
