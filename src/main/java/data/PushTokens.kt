package data

/** The device's push tokens: Firebase's and the OEM push service's; blank when there is none. */
class PushTokens(val fcmToken: String, val oemToken: String) {
    override fun toString(): String = "PushTokens(fcmToken='$fcmToken', oemToken='$oemToken')"
}
