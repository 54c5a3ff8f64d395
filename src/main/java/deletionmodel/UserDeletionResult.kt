package deletionmodel

/** The outcome of deleting a user of the account [accountMeta]. */
data class UserDeletionResult(val accountMeta: Any?, val isSuccess: Boolean)
