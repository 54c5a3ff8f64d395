/*
 * Supplies a lazily built log message about cancelling a delayed in-app task. switchId 0 gives the
 * attempt message and any other value gives the success message. Each message ends with the
 * campaign id taken from the task's payload.
 */
package inapp2

import inapp2.DelayedInAppData as DelayedInAppTask

class CancelScheduledCampaignLog(
    val owner: InAppController,
    val delayedTask: DelayedInAppTask,
    val switchId: Int

) : Function0<String> {
    override fun invoke(): String {
        return when (switchId) {
            0 -> {
                owner.javaClass
                "InApp_8.8.1_InAppController cancelScheduledCampaign(): Will try to cancel delayed in-app task for campaignId: " + delayedTask.campaignPayload.campaignId

            }
            else -> {
                owner.javaClass
                "InApp_8.8.1_InAppController cancelScheduledCampaign(): Successfully cancelled delayed in-app task for campaignId: " + delayedTask.campaignPayload.campaignId
            }
        }
    }

}
