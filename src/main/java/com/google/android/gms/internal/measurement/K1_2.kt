package com.google.android.gms.internal.measurement

/** Boolean flags of the [J1_2] group. */
object K1_2 {
    @JvmField
    val a = MeasurementFlag("K1_2.a", false)

    @JvmField
    val b = MeasurementFlag("K1_2.b", false)
}
