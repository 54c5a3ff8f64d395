package app.util

import android.content.Context

/** Reads the device's advertising id from Play services, when they are present. */
object AdvertisingIdProvider {
    /** The advertising [id] and whether ad tracking is limited (1) or not (0). */
    class AdInfo(val id: String, val limitAdTracking: Int) {
        /** [limitAdTracking], under the name the core repository reads it by. */
        val isLimitAdTrackingEnabled: Int
            get() = limitAdTracking
    }

    /** [fetch], under the name the core repository calls it by. */
    @JvmStatic
    fun getAdvertisementInfo(context: Context): AdInfo? = fetch(context)

    /** The advertising info, or null when Play services cannot give it. */
    @JvmStatic
    fun fetch(context: Context): AdInfo? =
        try {
            val client = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient")
            val info = client.getMethod("getAdvertisingIdInfo", Context::class.java).invoke(null, context) ?: null
            if (info == null) {
                null
            } else {
                val id = info.javaClass.getMethod("getId").invoke(info) as String?
                val limited = info.javaClass.getMethod("isLimitAdTrackingEnabled").invoke(info) as Boolean
                if (id == null) null else AdInfo(id, if (limited) 1 else 0)
            }
        } catch (e: Exception) {
            null
        }
}
