package result

import io.sentry.d_2

/** The outcome of a user-deletion request: the account it was for and whether it succeeded. */
class UserDeletionData(val accountMeta: d_2, val isSuccess: Boolean) {
    override fun toString(): String = "UserDeletionData(accountMeta=$accountMeta, isSuccess=$isSuccess)"
}
