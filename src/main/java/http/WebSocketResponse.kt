package http

/** A response received while opening a web socket; [body] may be null. */
class WebSocketResponse(private val body: Any?) {
    fun body(): Any? = body

    fun newBuilder(): WebSocketResponseBuilder = WebSocketResponseBuilder(body)
}

/** Makes a changed copy of a [WebSocketResponse]. */
class WebSocketResponseBuilder(private var body: Any?) {
    fun body(body: Any?): WebSocketResponseBuilder {
        this.body = body
        return this
    }

    fun build(): WebSocketResponse = WebSocketResponse(body)
}
