/*
 * Lazily returns one of two constant handler log lines; kind 0 gives the scheduling prefix, and
 * any other kind gives the reset-completed message.
 */
package campaign.trigger

import kotlin.jvm.internal.Lambda

class ScheduleResetMessage(
    @JvmField val handler: CampaignHandler,
    @JvmField val kind: Int,
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String = when (kind) {
        0 -> "TriggerEvaluator_1.4.0_CampaignHandler scheduleHasNotProcessing() : "
        else -> "TriggerEvaluator_1.4.0_CampaignHandler resetCampaignPath() : path reset completed"
    }
}
