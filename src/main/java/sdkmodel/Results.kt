package sdkmodel

/** The outcome of a request: a [ResultSuccess] or a [ResultFailure]. */
sealed class RequestResult

/** A request that succeeded, with what it returned. */
class ResultSuccess(val data: Any?) : RequestResult() {
    override fun toString(): String = "ResultSuccess(data=$data)"
}

/** A request that failed, with what the server said (a message or an error object). */
class ResultFailure(val data: Any?) : RequestResult() {
    override fun toString(): String = "ResultFailure(data=$data)"
}
