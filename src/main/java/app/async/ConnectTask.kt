package app.async

import app.async.future.ResultFuture
import app.inapp.dispatch.ConnectHandle
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

/**
 * Connects a socket to [address] on [server]'s thread; the outcome completes [future] and goes to
 * [callback]. [mask] marks the arguments left at their defaults.
 */
class ConnectTask(
    private val server: AsyncServer,
    private val future: ResultFuture,
    private val callback: ConnectHandle,
    private val address: InetSocketAddress,
    private val mask: Int
) : Runnable {
    override fun run() {
        val socket = Socket()
        try {
            socket.connect(address)
        } catch (e: IOException) {
            try {
                socket.close()
            } catch (ignored: IOException) {
            }
            future.setComplete(e, null)
            callback.onConnectCompleted(e, null)
            return
        }
        // A future already completed (cancelled) keeps its outcome and the socket is not wanted.
        if (!future.setComplete(null, socket)) {
            socket.close()
            return
        }
        callback.onConnectCompleted(null, socket)
    }
}
