package app.inapp.dispatch

/**
 * Told when a connect ends ([onConnectCompleted]: the exception, or the connected socket); as a
 * provider, [get] gives the value it provides.
 */
interface ConnectHandle {
    fun onConnectCompleted(exception: Exception?, socket: Any?)

    fun get(): Any?
}
