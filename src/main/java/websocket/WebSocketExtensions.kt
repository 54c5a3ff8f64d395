package websocket

/**
 * The Sec-WebSocket-Extensions a server agreed to: permessage-deflate and its parameters, and
 * whether anything unexpected came with them.
 */
data class WebSocketExtensions(
    val perMessageDeflate: Boolean,
    val clientMaxWindowBits: Int?,
    val clientNoContextTakeover: Boolean,
    val serverMaxWindowBits: Int?,
    val serverNoContextTakeover: Boolean,
    val unexpectedValues: Boolean,
)
