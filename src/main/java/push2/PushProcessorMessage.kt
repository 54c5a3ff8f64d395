/*
 * Log text for PushProcessor, selected by type: 0 for click logging, 1 announcing the check for a
 * server sync, and any other value for the bare sync prefix.
 */
package push2

import kotlin.jvm.functions.Function0
import pushprocessing.PushProcessor

class PushProcessorMessage(processor: PushProcessor, val type: Int) :
    kotlin.jvm.internal.Lambda<Any?>(0),
    Function0<Any?> {
    override fun invoke(): Any? {
        return when (type) {
            0 -> "PushBase_8.4.0_PushProcessor logNotificationClicked() : "
            1 -> "PushBase_8.4.0_PushProcessor serverSyncIfRequired() : Sync APIs if required."
            else -> "PushBase_8.4.0_PushProcessor serverSyncIfRequired() : "
        }
    }
}
