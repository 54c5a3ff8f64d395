package measurement

import com.google.android.gms.internal.measurement.zzdb

/**
 * What the measurement service starts with: the SDK [version] bundled with the app, the
 * [initParams] it was initialized with, and the package whose resources hold the Google app id
 * ([resourcePackage], null for the app's own).
 */
class ConfigPayload(
    @JvmField val version: Long,
    @JvmField val initParams: zzdb?,
    @JvmField val resourcePackage: String? = null,
)
