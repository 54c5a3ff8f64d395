/*
 * Log text for PushRouter's source processing, chosen by type. Types 0 and 3 give the same
 * getSourceForCampaign prefix, 1 and 2 say whether the source came from moe_action or from the
 * default action, and any other value gives the getTrafficFromAction prefix.
 */
package push2

import kotlin.jvm.functions.Function0
import app.inapp4.PushRouter

class PushSourceMessage(val router: PushRouter, val type: Int) :
    kotlin.jvm.internal.Lambda<Any?>(0),
    Function0<Any?> {
    override fun invoke(): Any? {
        return when (type) {
            0 -> "PushBase_8.4.0_PushSourceProcessor getSourceForCampaign() : "
            1 -> "PushBase_8.4.0_PushSourceProcessor getSourceForCampaign() : " +
                "processing source from moe_action"

            2 -> "PushBase_8.4.0_PushSourceProcessor getSourceForCampaign() : " +
                "processing source for default action"

            3 -> "PushBase_8.4.0_PushSourceProcessor getSourceForCampaign() : "
            else -> "PushBase_8.4.0_PushSourceProcessor getTrafficFromAction() : "
        }
    }
}
