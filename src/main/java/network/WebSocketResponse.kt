package network

import connection.Streams
import java.io.Closeable

/**
 * The server's answer to an upgrade request: status [code], [headers], and the [exchange] that
 * carries the connection on (null when the connection cannot be upgraded).
 */
class WebSocketResponse(
    val code: Int,
    val message: String,
    val headers: Headers,
    val exchange: Exchange?,
) : Closeable {
    /** The value of the first header [name] (case-insensitive), or null. */
    fun header(name: String): String? {
        for (i in 0 until headers.size()) if (headers.name(i).equals(name, ignoreCase = true)) return headers.value(i)
        return null
    }

    override fun close() {
        exchange?.bodyComplete(true, true, null)
    }

    /** Header names and values in order, as received. */
    class Headers(private val namesAndValues: List<Pair<String, String>>) {
        fun size(): Int = namesAndValues.size

        fun name(index: Int): String = namesAndValues[index].first

        fun value(index: Int): String = namesAndValues[index].second
    }

    /** The connection the response came on. */
    interface Exchange {
        /** Hands the connection over to the web socket. */
        fun newWebSocketStreams(): Streams

        /** Ends the response body; [e] is the failure that ended it, if any. */
        fun bodyComplete(responseDone: Boolean, requestDone: Boolean, e: java.io.IOException?)
    }
}
