package network

import okhttp3.HttpUrl

/** The request that opens a web socket: the [url] it goes to. */
class WebSocketHolder(val url: HttpUrl)
