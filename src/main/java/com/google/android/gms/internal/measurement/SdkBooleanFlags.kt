package com.google.android.gms.internal.measurement

/** A group holding one boolean measurement flag. */
object SdkBooleanFlags {
    @JvmField
    val flag = MeasurementFlag("SdkBooleanFlags.flag", false)
}
