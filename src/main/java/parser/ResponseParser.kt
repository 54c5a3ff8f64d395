/*
 * Builds an OkHttp request from a NetworkRequest, runs it synchronously on a shared client, and
 * maps the reply to HttpSuccess or ResponseFailure.
 */
package parser

import app.network.HttpSuccess
import app.network.NetworkRequest
import app.network.RequestType
import app.network.ResponseFailure
import app.util.HttpClientHolder
import http.SharedClient
import logging.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import sdk.SdkInstance
import java.util.concurrent.TimeUnit

/**
 * Sends [request] on the shared HTTP client and turns the answer into an [HttpSuccess] (a 2xx
 * status, with the body) or a [ResponseFailure] (the status and body).
 */
class ResponseParser(val request: NetworkRequest, val sdkInstance: SdkInstance) {

    fun parse(): Any {
        // The first call builds the client from createConfig and stores it in the holder, so later
        // calls reuse it.
        val client = HttpClientHolder.client ?: SharedClient(HttpClientHolder.createConfig()).also { HttpClientHolder.client = it }
        val builder = Request.Builder().url(request.uri.toString())
        for ((key, value) in request.headers) builder.header(key, value)
        val body = request.requestBody
        if (request.requestType == RequestType.POST) {
            // Only POST sends a body; a null request body goes out as an empty string.
            builder.post((body?.toString() ?: "").toRequestBody(request.contentType.toMediaType()))
        }
        if (request.shouldCloseConnectionAfterRequest) builder.header("Connection", "close")
        val call = client.newBuilder().callTimeout(request.timeOut.toLong(), TimeUnit.SECONDS).build()
            .newCall(builder.build())
        // use closes the response even if reading the body throws.
        call.execute().use { response ->
            val text = response.body?.string() ?: ""
            if (request.shouldLogRequest) {
                Logger.log(sdkInstance.logger, 0, null, null, { "Core_ResponseParser parse() : ${response.code} for ${request.uri}" }, 7)
            }
            // isSuccessful covers codes 200 to 299, so a 304 becomes ResponseFailure(304, text).
            return if (response.isSuccessful) HttpSuccess(text) else ResponseFailure(response.code, text)
        }
    }
}
