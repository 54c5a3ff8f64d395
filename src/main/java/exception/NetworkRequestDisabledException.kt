package exception

/** A call to the SDK's servers was not made because the account or the SDK is disabled. */
class NetworkRequestDisabledException(message: String) : Exception(message)
