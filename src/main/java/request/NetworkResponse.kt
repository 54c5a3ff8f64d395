package request

/** The outcome of a call to the SDK's servers: a [NetworkSuccess] or a [NetworkFailure]. */
sealed class NetworkResponse

/** The server answered with success; [data] is the response body. */
class NetworkSuccess(val data: String) : NetworkResponse() {
    override fun toString(): String = "NetworkSuccess(data='$data')"
}

/**
 * The server answered with an error ([errorCode] its HTTP status, [errorMessage] its body), or the
 * call failed before an answer (-100).
 */
class NetworkFailure(val errorCode: Int, val errorMessage: String) : NetworkResponse() {
    override fun toString(): String = "NetworkFailure(errorCode=$errorCode, errorMessage='$errorMessage')"
}
