package apiclient

import android.net.Uri
import app.lineauth.AuthApiClient
import apitokens.AccessToken
import org.json.JSONObject

/** Asks the LINE API about the friendship between the user and the channel's official account. */
class FriendshipService(
    @JvmField val baseUri: Uri,
    @JvmField val client: AuthApiClient.HttpClient,
) {
    companion object {
        /** The headers that authorise a call with [token]. */
        @JvmStatic
        fun authHeaders(token: AccessToken): Map<String, String> =
            mapOf("Authorization" to "Bearer " + token.accessToken)

        /** Reads the friendship status: whether the user is a friend. */
        @JvmField
        val responseParser = AuthApiClient.ResponseParser { body -> JSONObject(body).getBoolean("friendFlag") }
    }
}
