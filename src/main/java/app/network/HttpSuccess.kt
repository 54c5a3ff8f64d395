package app.network

import kotlinx.serialization.Serializable

/** A network call's outcome when the server answered with success; [data] is the response body. */
@Serializable
class HttpSuccess(val data: String) : NetworkResponse
