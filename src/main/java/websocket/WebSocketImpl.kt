package websocket

import connection.Streams
import java.io.IOException
import java.net.ProtocolException
import java.security.SecureRandom
import java.util.ArrayDeque
import network.WebSocketHolder
import network.WebSocketResponse
import okio.ByteString.Companion.encodeUtf8

/**
 * A client web socket (RFC 6455) on an upgraded connection: it checks the upgrade, then reads
 * frames in [loopReader] and writes masked frames. [key] is the Sec-WebSocket-Key it was opened
 * with; [listener] hears what happens.
 */
class WebSocketImpl(val request: WebSocketHolder, val listener: Listener, private val key: String) {

    /** The extensions the server agreed to, once the upgrade response was read. */
    var extensions: WebSocketExtensions? = null

    /** Frames waiting for the writer: close frames queued before the connection was ready. */
    val pendingMessages = ArrayDeque<Any>()

    private var name: String? = null
    private var streams: Streams? = null
    private var failed = false
    private var closeSent = false
    private var closeReceived = false
    private val random = SecureRandom()

    /** Checks that [response] upgraded the connection to this web socket. */
    @Throws(IOException::class)
    fun checkUpgradeSuccess(response: WebSocketResponse, exchange: WebSocketResponse.Exchange?) {
        if (response.code != 101) {
            throw ProtocolException("Expected HTTP 101 response but was '${response.code} ${response.message}'")
        }
        val connection = response.header("Connection")
        if (!"Upgrade".equals(connection, ignoreCase = true)) {
            throw ProtocolException("Expected 'Connection' header value 'Upgrade' but was '$connection'")
        }
        val upgrade = response.header("Upgrade")
        if (!"websocket".equals(upgrade, ignoreCase = true)) {
            throw ProtocolException("Expected 'Upgrade' header value 'websocket' but was '$upgrade'")
        }
        val accept = response.header("Sec-WebSocket-Accept")
        val acceptExpected = (key + ACCEPT_MAGIC).encodeUtf8().sha1().base64()
        if (acceptExpected != accept) {
            throw ProtocolException("Expected 'Sec-WebSocket-Accept' header value '$acceptExpected' but was '$accept'")
        }
        if (exchange == null) throw ProtocolException("Web Socket exchange missing: bad interceptor?")
    }

    /** Starts reading and writing on [streams]; queued frames are written now. */
    @Throws(IOException::class)
    fun initReaderAndWriter(name: String, streams: Streams) {
        synchronized(this) {
            this.name = name
            this.streams = streams
            while (pendingMessages.isNotEmpty()) {
                val frame = pendingMessages.poll() as Close
                writeClose(frame.code, frame.reason)
            }
        }
    }

    /** Reads frames until the server closes the socket or the connection fails. */
    @Throws(IOException::class)
    fun loopReader() {
        val source = streams?.source ?: throw IllegalStateException("initReaderAndWriter was not called")
        val message = okio.Buffer()
        var messageOpcode = 0
        while (!closeReceived && !failed) {
            val b0 = source.readByte().toInt() and 0xff
            val fin = b0 and 0x80 != 0
            val opcode = b0 and 0x0f
            val b1 = source.readByte().toInt() and 0xff
            var length = (b1 and 0x7f).toLong()
            if (length == 126L) length = (source.readShort().toInt() and 0xffff).toLong()
            else if (length == 127L) length = source.readLong()
            val mask = if (b1 and 0x80 != 0) source.readByteArray(4) else null
            val payload = source.readByteArray(length)
            if (mask != null) for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
            when (opcode) {
                0x0, 0x1, 0x2 -> {
                    if (opcode != 0) messageOpcode = opcode
                    message.write(payload)
                    if (fin) {
                        if (messageOpcode == 0x1) listener.onMessage(this, message.readUtf8())
                        else listener.onMessage(this, message.readByteString().utf8())
                    }
                }
                0x8 -> {
                    closeReceived = true
                    val code = if (payload.size >= 2) ((payload[0].toInt() and 0xff) shl 8) or (payload[1].toInt() and 0xff) else 1005
                    val reason = if (payload.size > 2) String(payload, 2, payload.size - 2, Charsets.UTF_8) else ""
                    listener.onClosing(this, code, reason)
                    synchronized(this) {
                        if (!closeSent) {
                            if (payload.size >= 2) writeClose(code, "") else { writeFrame(0x8, ByteArray(0)); closeSent = true }
                        }
                    }
                    streams?.close()
                    listener.onClosed(this, code, reason)
                }
                0x9 -> synchronized(this) { writeFrame(0xA, payload) }
                0xA -> Unit
                else -> throw ProtocolException("Unknown opcode: ${Integer.toHexString(opcode)}")
            }
        }
    }

    /** Starts closing with [code] and [reason]; false once closing or failed. */
    @Synchronized
    fun close(code: Int, reason: String?): Boolean {
        require(code in 1000..4999) { "Code must be in range [1000,5000): $code" }
        if (failed || closeSent || pendingMessages.any { it is Close }) return false
        if (streams == null) pendingMessages.add(Close(code, reason ?: "")) else writeClose(code, reason ?: "")
        return true
    }

    /** Ends the socket after [e]: the connection is closed and the listener told once. */
    fun failWebSocket(e: Exception, response: WebSocketResponse?) {
        val toClose = synchronized(this) {
            if (failed) return
            failed = true
            streams
        }
        try {
            listener.onFailure(this, e, response)
        } finally {
            try {
                toClose?.close()
            } catch (ignored: IOException) {
            }
        }
    }

    private fun writeClose(code: Int, reason: String) {
        val reasonBytes = reason.toByteArray(Charsets.UTF_8)
        val payload = ByteArray(2 + reasonBytes.size)
        payload[0] = (code shr 8).toByte()
        payload[1] = code.toByte()
        System.arraycopy(reasonBytes, 0, payload, 2, reasonBytes.size)
        writeFrame(0x8, payload)
        closeSent = true
    }

    /** Writes one final frame; client frames are masked with a fresh key. */
    private fun writeFrame(opcode: Int, payload: ByteArray) {
        val sink = streams!!.sink
        sink.writeByte(0x80 or opcode)
        val maskBit = if (streams!!.client) 0x80 else 0
        when {
            payload.size <= 125 -> sink.writeByte(maskBit or payload.size)
            payload.size <= 0xffff -> sink.writeByte(maskBit or 126).writeShort(payload.size)
            else -> sink.writeByte(maskBit or 127).writeLong(payload.size.toLong())
        }
        if (maskBit != 0) {
            val mask = ByteArray(4).also { random.nextBytes(it) }
            sink.write(mask)
            sink.write(ByteArray(payload.size) { (payload[it].toInt() xor mask[it % 4].toInt()).toByte() })
        } else {
            sink.write(payload)
        }
        sink.flush()
    }

    private class Close(val code: Int, val reason: String)

    /** Hears a web socket open, receive messages, close and fail. */
    interface Listener {
        fun onOpen(webSocket: WebSocketImpl, response: WebSocketResponse)

        fun onMessage(webSocket: WebSocketImpl, text: String)

        fun onClosing(webSocket: WebSocketImpl, code: Int, reason: String)

        fun onClosed(webSocket: WebSocketImpl, code: Int, reason: String)

        fun onFailure(webSocket: WebSocketImpl, t: Throwable, response: WebSocketResponse?)
    }

    companion object {
        /** The GUID RFC 6455 appends to the key to make the accept value. */
        const val ACCEPT_MAGIC = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"
    }
}
