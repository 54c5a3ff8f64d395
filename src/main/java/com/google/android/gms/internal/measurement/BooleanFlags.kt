package com.google.android.gms.internal.measurement

/** A group holding one boolean measurement flag. */
object BooleanFlags {
    @JvmField
    val flag = MeasurementFlag("BooleanFlags.flag", false)
}
