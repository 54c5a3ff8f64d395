/*
 * Fetches and parses JSON for an OpenID sign-in flow. HttpClient.get adds the query pairs to the
 * base URI, GETs it with the given headers and hands the body to a ResponseParser.
 * fetchConfiguration calls it with DISCOVERY_PARSER and no headers or query, and JWKS_PARSER turns
 * a key-set body into a JwkSet. Failures inside the request come back as an error ApiResult rather
 * than as a thrown exception.
 */
package app.lineauth

import android.net.Uri
import app.api.ApiResult
import app.jwk.DiscoveryDocument
import app.jwk.Jwk
import app.jwk.JwkSet
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

/** Fetches LINE's OpenID discovery document and key sets. */
class AuthApiClient(
    val discoveryUri: Uri,
    val httpClient: HttpClient = HttpClient(),
) {
    /** Turns a response body into a value. */
    fun interface ResponseParser<T> {
        fun parse(body: String): T
    }

    /** GETs JSON documents. */
    class HttpClient {
        fun <T> get(uri: Uri, headers: Map<String, String>, query: Map<*, *>, parser: ResponseParser<T>): ApiResult<T> {
            val builder = uri.buildUpon()
            for ((name, value) in query) {
                // Keys and values must be strings. Any other type throws ClassCastException here,
                // before the try, so that exception escapes the ApiResult wrapping.
                builder.appendQueryParameter(name as String, value as String?)
            }
            return try {
                val connection = URL(builder.build().toString()).openConnection() as HttpURLConnection
                try {
                    for ((name, value) in headers) {
                        connection.setRequestProperty(name, value)
                    }
                    val code = connection.responseCode
                    // A status outside 200 to 299 gives SERVER_ERROR with the error body text, or
                    // null when there is none, and the parser is not run.
                    if (code !in 200..299) {
                        val error = connection.errorStream?.bufferedReader()?.use { it.readText() }
                        return ApiResult.createAsError(ApiResult.ResponseCode.SERVER_ERROR, error)
                    }
                    val body = connection.inputStream.bufferedReader().use { it.readText() }
                    ApiResult.createAsSuccess(parser.parse(body))
                } finally {
                    connection.disconnect()
                }
            } catch (e: IOException) {
                // Connection and read failures give NETWORK_ERROR. Anything else thrown, such as a
                // JSON error from the parser, gives INTERNAL_ERROR.
                ApiResult.createAsError(ApiResult.ResponseCode.NETWORK_ERROR, e.toString())
            } catch (e: Exception) {
                ApiResult.createAsError(ApiResult.ResponseCode.INTERNAL_ERROR, e.toString())
            }
        }
    }

    /** The discovery document. */
    fun fetchConfiguration(): ApiResult<*> =
        httpClient.get(discoveryUri, emptyMap(), emptyMap<String, String>(), DISCOVERY_PARSER)

    companion object {
        @JvmField
        val DISCOVERY_PARSER = ResponseParser { body ->
            val json = JSONObject(body)
            // Missing fields come out null. A body that is not a JSON object throws, and get
            // reports that as INTERNAL_ERROR.
            DiscoveryDocument(json.optString("issuer", null), json.optString("jwks_uri", null))
        }

        @JvmField
        val JWKS_PARSER = ResponseParser { body ->
            val array = JSONObject(body).getJSONArray("keys")
            val keys = ArrayList<Jwk>()
            for (i in 0 until array.length()) {
                val key = array.getJSONObject(i)
                keys.add(
                    Jwk(
                        key.optString("kid", null),
                        key.optString("kty", null),
                        key.optString("crv", null),
                        key.optString("x", null),
                        key.optString("y", null),
                    ),
                )
            }
            JwkSet(keys)
        }
    }
}
