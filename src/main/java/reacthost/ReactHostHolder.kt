package reacthost

import com.facebook.react.runtime.ReactHostImpl

/** Keeps the app's React Native host once it is built, for every later call. */
object ReactHostHolder {
    @JvmField
    var reactHost: ReactHostImpl? = null
}
