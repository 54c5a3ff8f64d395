/*
 * Gives log texts for the deleteUser flow. Kinds 0 and 1 return their text without the prefix,
 * kinds 2 to 4 add it, and any other kind returns the prefix alone. The secondary constructor
 * ignores the handler. The companion holds shared instances for kinds 0 and 1.
 */
package deletion

class UserDeletionMessage(val kind: Int) : Function0<Any> {

    constructor(src: UserDeletionHandler, kind: Int) : this(kind)

    override fun invoke(): Any {
        val str = "Core_UserDeletionHandler deleteUser(): "
        return when (kind) {
            0 -> "deleteUser(): User Deletion is Successful, Clearing User Data "
            1 -> "deleteUser(): User Deletion Failed"
            2 -> str + "User Deletion process started"
            3 -> str + "SDK is disabled / User Not Registered"
            4 -> str + "User deletion is already in progress, discarding this request"
            else -> str
        }
    }

    companion object {
        @JvmField
        val deletionSuccessLog = UserDeletionMessage(0)

        @JvmField
        val deletionFailedLog = UserDeletionMessage(1)
    }
}
