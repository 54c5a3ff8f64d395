package apicalls

import apiresults.ApiResponse
import apitokens.AccessToken

/** One call to the LINE API, made with the user's access token. */
interface ApiCall {
    fun perform(token: AccessToken): ApiResponse
}
