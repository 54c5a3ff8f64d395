package He

import actions.PushAction
import android.os.Bundle
import org.json.JSONObject

/**
 * A navigation action: its type [v] (deepLink, richLanding or screenName), target [w] and extras [x];
 * [payload] is the action's JSON.
 */
class f_2(@JvmField val v: String, @JvmField val w: String, @JvmField val x: Bundle?, payload: JSONObject = JSONObject()) :
    PushAction("navigate", payload) {
    override fun toString(): String = "NavigationAction(type='$v', url='$w', extras=$x)"
}
