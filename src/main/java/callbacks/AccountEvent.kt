package callbacks

import coreutils.AccountMeta

/** What an app-open callback is told: the workspace it is about; [kind] 0 is an app open. */
class AccountEvent(val accountMeta: AccountMeta, val kind: Int) {
    override fun toString(): String = "AccountEvent(accountMeta=$accountMeta)"
}
