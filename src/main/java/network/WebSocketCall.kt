package network

/** The HTTP call that asks the server to upgrade to a web socket; [cancel] abandons it. */
interface WebSocketCall {
    fun cancel()
}
