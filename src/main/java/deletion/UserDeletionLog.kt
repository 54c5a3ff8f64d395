/*
 * Builds log texts for the deletion handler: a fixed prefix followed by a per-kind suffix. Any
 * kind of 4 or above gives the bare flushAndResetData suffix.
 */
package deletion

class UserDeletionLog(val src: UserDeletionHandler, val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        val str = "Core_UserDeletionHandler "
        return str + when (kind) {
            0 -> "clearData(): Clearing User Data"
            1 -> "clearData(): "
            2 -> "deleteUser(): Calling Delete User API"
            3 -> "flushAndResetData(): Flushing and Resetting User Data"
            else -> "flushAndResetData(): "
        }
    }
}
