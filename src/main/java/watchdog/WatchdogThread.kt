package watchdog

import app.measurement.SdkHelper
import timeout.QueuedTimeout

/**
 * Fires queued timeouts as they come due; exits once the queue has stayed empty for the idle
 * timeout.
 */
class WatchdogThread(name: String) : Thread(name) {
    override fun run() {
        while (true) {
            try {
                var timedOut: QueuedTimeout?
                QueuedTimeout.lock.lock()
                try {
                    timedOut = SdkHelper.takeNext()
                    // The head back means the queue stayed idle: this thread ends.
                    if (timedOut === QueuedTimeout.head) {
                        QueuedTimeout.head = null
                        return
                    }
                } finally {
                    QueuedTimeout.lock.unlock()
                }
                timedOut?.timedOut()
            } catch (ignored: InterruptedException) {
            }
        }
    }
}
