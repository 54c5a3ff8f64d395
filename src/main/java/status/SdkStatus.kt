package status

import model.AccountStatus

/**
 * The outcome of a device registration: whether it succeeded, the push token state sent with it,
 * and the [kind] of call that made it.
 */
class SdkStatus(val isRegistered: Boolean, val accountStatus: AccountStatus, val kind: Int) {
    override fun toString(): String = "SdkStatus(isRegistered=$isRegistered, accountStatus=$accountStatus)"
}
