package sdkmodel

/** A request that succeeded, with what it returned. */
class ResultSuccess(val data: Any?) {
    override fun toString(): String = "ResultSuccess(data=$data)"
}

/** A request that failed, with what the server said (a message or an error object). */
class ResultFailure(val data: Any?) {
    override fun toString(): String = "ResultFailure(data=$data)"
}
