package app.platform

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf
import app.nodes.WeakHandle
import app.textinput.TextInputRequest

/**
 * One text input session for [request]: the connections the keyboard opened, each kept weakly
 * (a [WeakHandle] to its connection wrapper); [onAllConnectionsClosed] is for when none is left.
 */
class TextInputSession(
    @JvmField val request: TextInputRequest,
    @JvmField val onAllConnectionsClosed: () -> Unit,
) {
    @JvmField
    val lock = Any()

    @JvmField
    var isDisposed = false

    @JvmField
    val connections: MutableVector<WeakHandle> = mutableVectorOf()
}
