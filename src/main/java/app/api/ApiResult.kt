package app.api

/**
 * The outcome of one API call: [responseData] when it succeeded, otherwise the [responseCode] and
 * the [errorData].
 */
class ApiResult<out T> private constructor(
    val responseCode: ResponseCode,
    val responseData: T?,
    val errorData: String?,
) {
    val isSuccess: Boolean
        get() = responseCode == ResponseCode.SUCCESS

    enum class ResponseCode { SUCCESS, NETWORK_ERROR, SERVER_ERROR, INTERNAL_ERROR }

    override fun toString(): String =
        "ApiResult{errorData=$errorData, responseCode=$responseCode, responseData=$responseData}"

    companion object {
        @JvmStatic
        fun <T> createAsSuccess(data: T): ApiResult<T> = ApiResult(ResponseCode.SUCCESS, data, null)

        @JvmStatic
        fun createAsError(code: ResponseCode, errorData: String?): ApiResult<Nothing> = ApiResult(code, null, errorData)
    }
}
