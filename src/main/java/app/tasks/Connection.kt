/*
 * Keeps one bound connection to a messenger service and matches replies to requests by id. A
 * request moves from waiting (queued until connected) to sent (keyed by id) when flushed, and
 * leaves sent when its reply arrives or when close fails it.
 */
package app.tasks

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import java.io.IOException

/**
 * [client]'s connection to Play services' messenger service. The first request binds it; requests
 * wait until it is connected and are then sent, each reply completing the request of its id. When
 * binding is refused or the service goes away, the waiting requests fail and the connection takes
 * no more.
 */
class Connection(private val client: IpcInterceptorChain) : ServiceConnection {
    /**
     * 0 unbound, 1 binding, 2 connected, 3 closed; it only moves forward, so a closed connection
     * is never rebound.
     */
    private var state = 0
    private var service: Messenger? = null
    private val waiting = ArrayList<IpcRequest>()
    private val sent = HashMap<Int, IpcRequest>()
    /**
     * Replies arrive on the main looper, and onReply holds the lock only to remove the request
     * from sent.
     */
    private val replies = Messenger(Handler(Looper.getMainLooper()) { message -> onReply(message); true })

    /** Takes [request] unless the connection is closed; says whether it did. */
    @Synchronized
    fun send(request: IpcRequest): Boolean {
        // Only the first request starts binding; later ones queue while binding or are sent at
        // once when connected.
        when (state) {
            0 -> {
                waiting.add(request)
                state = 1
                bind()
            }
            1 -> waiting.add(request)
            2 -> {
                waiting.add(request)
                flush()
            }
            else -> return false
        }
        return true
    }

    private fun bind() {
        val context = client.primary as Context
        val intent = Intent("com.google.android.c2dm.intent.REGISTER").setPackage("com.google.android.gms")
        // A SecurityException from binding is treated like a refused bind, which closes the
        // connection and fails the queued request.
        val bound = try {
            context.bindService(intent, this, Context.BIND_AUTO_CREATE)
        } catch (e: SecurityException) {
            false
        }
        if (!bound) close("Unable to bind to service")
    }

    @Synchronized
    override fun onServiceConnected(name: ComponentName?, binder: IBinder) {
        // Sets state 2 before flushing so requests sent after this skip the queue.
        service = Messenger(binder)
        state = 2
        flush()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        close("Service disconnected")
    }

    private fun flush() {
        val messenger = service ?: return
        for (request in waiting) {
            val message = Message.obtain()
            message.what = request.what
            message.arg1 = request.id
            message.replyTo = replies
            message.data = request.data
            // Registered before sending so the reply's lookup by arg1 finds it.
            sent[request.id] = request
            try {
                messenger.send(message)
            } catch (e: RemoteException) {
                close(e.message ?: "RemoteException")
                return
            }
        }
        waiting.clear()
    }

    private fun onReply(message: Message) {
        val request = synchronized(this) { sent.remove(message.arg1) }
        // A reply whose id is no longer in sent, for example one arriving after close cleared it,
        // is logged and dropped.
        if (request == null) {
            Log.w("MessengerIpcClient", "Received response for unknown request: " + message.arg1)
            return
        }
        request.completion.task.setResult(message.data ?: Bundle())
    }

    @Synchronized
    private fun close(reason: String) {
        // Closing twice does nothing; unbinding only happens from state 2, not while a bind is
        // still pending.
        if (state == 3) return
        if (state == 2) (client.primary as Context).unbindService(this)
        state = 3
        if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
            Log.d("MessengerIpcClient", "Disconnected: $reason")
        }
        val failed = ArrayList(waiting) + sent.values
        waiting.clear()
        sent.clear()
        for (request in failed) request.completion.task.setException(IOException(reason))
    }
}
