package M3

import android.adservices.measurement.MeasurementManager

/** The platform's measurement manager, [a], which registrations go through (obfuscated name). */
class b_2(@JvmField val a: MeasurementManager)
