package api

/**
 * The answer to an authentication call: whether it succeeded, the token it gave (null when none)
 * and the HTTP status (-100 when no answer came).
 */
class AuthenticationResponse(val isSuccess: Boolean, val token: String?, val statusCode: Int)
