package callbacks

import app.bridge.SelfHandledCampaignsListener
import app.listener.SelfHandledListener

/**
 * A task whose meaning depends on [kind]. Run, kind 1 tells a self-handled listener that no
 * campaign is available and kind 2 tells a self-handled campaigns listener the same; other kinds
 * do nothing. Invoked, it gives the log line of its kind (9 is the data wipe).
 */
class CallbackTask(private val kind: Int, private val target: Any?) : Runnable, () -> String {

    override fun run() {
        when (kind) {
            1 -> (target as SelfHandledListener).selfHandledAvailable(null)
            2 -> (target as SelfHandledCampaignsListener).selfHandledAvailable(emptyList())
            else -> Unit
        }
    }

    override fun invoke(): String = when (kind) {
        1 -> "InApp_8.8.1_MoEInAppHelper getSelfHandledInApp() : no campaign available"
        2 -> "InApp_8.8.1_MoEInAppHelper getSelfHandledInApps() : no campaigns available"
        9 -> "Core_CoreHelper clearData() : clearing the instance's local data"
        else -> "CallbackTask($kind)"
    }
}
