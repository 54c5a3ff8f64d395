/*
 * A serializable failure result carrying an error code and message.
 */
package app.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.internal.rest.ResponseFailure")
class ResponseFailure(val errorCode: Int, val errorMessage: String) : FailureResponse
