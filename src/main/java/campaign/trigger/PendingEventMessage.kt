/*
 * Lazily renders an event into one of three handler log lines: kind 0 marks pending-event
 * processing, kind 1 an incoming event, and any other kind its completed evaluation.
 */
package campaign.trigger

import kotlin.jvm.internal.Lambda

import model.Event

class PendingEventMessage(
    @JvmField val handler: CampaignHandler,
    @JvmField val event: Event,
    @JvmField val kind: Int
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String = when (kind) {
        0 -> "TriggerEvaluator_1.4.0_CampaignHandler evaluatePendingEventsAndCampaigns() : processing $event"
        1 -> "TriggerEvaluator_1.4.0_CampaignHandler onEventPerformed() : event = $event"
        else -> "TriggerEvaluator_1.4.0_CampaignHandler onEventPerformed() : $event evaluation completed"
    }
}
