package network

import java.io.IOException

/** Told how the upgrade call ended: with the server's response, or with a failure. */
interface WebSocketCallback {
    fun onFailure(call: WebSocketCall, e: IOException)

    fun onResponse(call: WebSocketCall, response: WebSocketResponse)
}
