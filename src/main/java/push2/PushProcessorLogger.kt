/*
 * Log text for PushProcessor's notification-click logging: type 0 reports that the SDK is
 * disabled, and every other type gives the bare method prefix.
 */
package push2

import kotlin.jvm.functions.Function0
import pushprocessing.PushProcessor

class PushProcessorLogger(val processor: PushProcessor, val type: Int) :
    kotlin.jvm.internal.Lambda<Any?>(0),
    Function0<Any?> {
    override fun invoke(): Any? {
        return when (type) {
            0 -> "PushBase_8.4.0_PushProcessor logNotificationClicked() : SDK Disabled."
            else -> "PushBase_8.4.0_PushProcessor logNotificationClicked() : "
        }
    }
}
