package flags

import com.google.android.gms.internal.measurement.U1_2
import com.google.android.gms.internal.measurement.X1
import com.google.android.gms.internal.measurement.i1_2

/** The measurement flag sets. */
object FlagRegistry {
    /** The upload, test and attribution flag sets. */
    @JvmStatic
    val all: List<Any>
        get() = listOf(i1_2.a, U1_2.a, X1.a)
}
