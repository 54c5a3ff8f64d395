package exceptions

/** Thrown when the account (or the SDK for it) is disabled and the operation cannot run. */
class AccountException(message: String) : Exception(message)
