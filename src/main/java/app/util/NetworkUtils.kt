package app.util

import callbacks.NetworkRequestCallback
import com.facebook.react.devsupport.inspector.InspectorNetworkRequestListener
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import http.SharedClient as HttpClient
import http.ClientConfig as HttpClientBuilder
import requests.RequestBuilder
import java.util.concurrent.TimeUnit

/**
 * Networking utilities for URL fetching.
 */
object NetworkUtils {

    /**
     * The client is built on the first `fetchUrl` call and shared by all later calls.
     */
    lateinit var client: HttpClient

    /**
     * Writes a 4-byte integer to a byte array in big-endian order.
     */
    @JvmStatic
    fun putInt(value: Int, offset: Int, data: ByteArray) {
        // The bytes are written at `offset`..`offset+3`. For example, 0x01020304 becomes 01 02 03
        // 04.
        data[offset] = (value ushr 24).toByte()
        data[offset + 1] = (value ushr 16).toByte()
        data[offset + 2] = (value ushr 8).toByte()
        data[offset + 3] = value.toByte()
    }

    /**
     * Fetches a URL and delivers the response via the listener callback.
     */
    @JvmStatic
    fun fetchUrl(url: String, listener: InspectorNetworkRequestListener) {
        if (!::client.isInitialized) {
            val builder = HttpClientBuilder()
            builder.connectTimeout(10L, TimeUnit.SECONDS)
            builder.writeTimeout(10L, TimeUnit.SECONDS)
            // The read timeout is zero, unlike the 10-second connect and write timeouts.
            builder.readTimeout(0L, TimeUnit.MINUTES)
            client = HttpClient(builder)
        }

        val request: Any?
        try {
            request = RequestBuilder(6).apply {
                setUrl(url)
            }.build()
        } catch (e: IllegalArgumentException) {
            listener.onError("Not a valid URL: $url")
            return
        }

        FirebasePerfOkHttpClient.enqueue(client.newCall(request), NetworkRequestCallback(listener, false))
    }

    /**
     * Writes an 8-byte long to a byte array in big-endian order.
     */
    @JvmStatic
    fun putLong(value: Long, data: ByteArray, offset: Int) {
        // The high word goes at `offset` and the low word at `offset+4`, so `data` needs 8 bytes
        // from `offset`.
        putInt((value ushr 32).toInt(), offset, data)
        putInt((value and 0xFFFFFFFFL).toInt(), offset + 4, data)
    }
}
