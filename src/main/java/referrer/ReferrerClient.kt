package referrer

import android.content.Context
import android.content.SharedPreferences

/**
 * The Play install referrer, reached by reflection so the library may be missing: [service] is the
 * library's client once connected, and the referrer is kept in [preferences].
 */
class ReferrerClient(context: Context, @JvmField val service: Any?) {
    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences("react-native-device-info", Context.MODE_PRIVATE)

    companion object {
        /** The library's client class; looking it up throws ClassNotFoundException when it is missing. */
        @JvmStatic
        val referrerClass: Class<*>
            get() = Class.forName("com.android.installreferrer.api.InstallReferrerClient")

        /** The library's referrer details class. */
        @JvmStatic
        val detailsClass: Class<*>
            get() = Class.forName("com.android.installreferrer.api.ReferrerDetails")
    }
}
