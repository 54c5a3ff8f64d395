package config

import com.google.android.gms.internal.measurement.MeasurementFlag

/** The measurement flags' values set in this process, by flag name. */
object FlagConfig {
    @JvmStatic
    val allFlags: Map<String, String>
        get() = MeasurementFlag.overrides
}
