package messages

/** Log lines of [owner], picked by [kind]: 3 the logout handler's failed listener call. */
class MessageProvider(@JvmField val owner: Any?, @JvmField val kind: Int) : () -> String {
    override fun invoke(): String =
        when (kind) {
            3 -> "Core_LogoutHandler notifyLogoutCompleteListener() : "
            else -> ""
        }
}
