package reacthost

import com.facebook.react.ReactInstanceManager

/**
 * The instance manager's follow-up work by [kind]: 1 creates the context asked for while the last one
 * was being created, if one was asked for.
 */
class RunnableCallback(private val kind: Int, private val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val manager = target as ReactInstanceManager
                val pending = manager.pendingReactContextInitParams
                if (pending != null) {
                    manager.runCreateReactContextOnNewThread(pending)
                    manager.pendingReactContextInitParams = null
                }
            }
        }
    }
}
