package com.google.android.gms.internal.measurement

/** Boolean flags of the [D1_2] group. */
object E1_2 {
    @JvmField
    val a = MeasurementFlag("E1_2.a", false)

    @JvmField
    val b = MeasurementFlag("E1_2.b", false)

    @JvmField
    val c = MeasurementFlag("E1_2.c", false)
}
