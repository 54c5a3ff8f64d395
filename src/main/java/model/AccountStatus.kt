package model

/** Whether the device has a Firebase ([fcmStatus]) and an OEM ([oemStatus]) push token. */
class AccountStatus(val fcmStatus: Boolean, val oemStatus: Boolean) {
    override fun toString(): String = "AccountStatus(fcmStatus=$fcmStatus, oemStatus=$oemStatus)"
}
