package configmeta

import positions.InAppPosition

/** A nudge being shown, and the screen position it takes. */
class NudgeConfigMeta(instanceId: String, campaignId: String, campaignName: String, campaignContext: Any?, val position: InAppPosition) :
    InAppConfigMeta(instanceId, campaignId, campaignName, campaignContext) {
    override val inAppType: String
        get() = "NON_INTRUSIVE"
}
