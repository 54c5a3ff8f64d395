package account

/** Log lines of account tasks of [account]; [kind] picks the text. */
class AccountTask(val account: Any, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        13 -> "Core_AccountManager validateIfAccountDeleted() : checking whether the account was deleted"
        else -> "Core_AccountManager task $kind"
    }
}
