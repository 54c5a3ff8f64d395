package Ma

import android.content.SharedPreferences

/** Performance monitoring's device cache: its preference file [a], opened once a context is known. */
class v {
    @JvmField
    var a: SharedPreferences? = null
}
