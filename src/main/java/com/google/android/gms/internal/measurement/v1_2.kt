package com.google.android.gms.internal.measurement

/** String flags of the [u1_2] group. */
object v1_2 {
    @JvmField
    val b = MeasurementFlag("v1_2.b", "")

    @JvmField
    val c = MeasurementFlag("v1_2.c", "")
}
