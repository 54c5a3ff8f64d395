package account

/** Log lines of the account manager [account]; [kind] picks the text. */
class AccountAction(val account: Any, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        2 -> "Core_AccountManager syncAccount() : syncing the account after user deletion"
        else -> "Core_AccountManager action $kind"
    }
}
