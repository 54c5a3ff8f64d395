package He

import android.os.Bundle

/** A navigation action: its type [v] (deepLink, richLanding or screenName), target [w] and extras [x]. */
class f_2(@JvmField val v: String, @JvmField val w: String, @JvmField val x: Bundle?)
