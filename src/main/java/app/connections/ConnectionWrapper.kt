package app.connections

import android.view.inputmethod.InputConnection

/** Hands a keyboard's calls to [delegate] until it is released. */
class ConnectionWrapper(@JvmField var delegate: InputConnection?) {
    /** Closes [delegate]'s connection. */
    fun release(delegate: InputConnection) {
        delegate.closeConnection()
    }
}
