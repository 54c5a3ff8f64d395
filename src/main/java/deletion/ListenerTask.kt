/*
 * Wraps a single call that passes the deletion result to a completion listener, for running on an
 * executor. Both branches make the same call, so kind does not change what runs.
 */
package deletion

import app.bridge.DeletionCompleteListener
import result.UserDeletionData

class ListenerTask(
    val listener: DeletionCompleteListener,
    val payload: UserDeletionData,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                this.listener.resolveDeletion(this.payload)
            }
            else -> {
                this.listener.resolveDeletion(this.payload)
            }
        }
    }
}
