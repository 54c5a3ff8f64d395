package inapp2

import app.selfhandled.CampaignWrapper
import configmeta.InAppConfigMeta
import inapp.model.CampaignPayload
import positions.InAppPosition

/** A log line about a campaign payload; kind 5 is the payload code failure. */
class PayloadLogMessage(private val payload: CampaignPayload, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        5 -> "InApp_8.8.1_Utils getPayloadCode() : Could not read the code of payload: $payload"
        else -> "InApp_8.8.1_Utils payload: $payload"
    }
}

/** Logs the wrapper handed to the app's self-handled listener. */
class WrapperLogMessage(private val campaignWrapper: CampaignWrapper?) : () -> String {
    override fun invoke(): String = "InApp_8.8.1_Utils onSelfHandledAvailable() : Campaign: $campaignWrapper"
}

/** Logs the config meta of a campaign whose cache entries are being cleared. */
class ConfigMetaLogMessage(private val inAppConfigMeta: InAppConfigMeta) : () -> String {
    override fun invoke(): String =
        "InApp_8.8.1_Utils clearNudgesCache() : campaignId: ${inAppConfigMeta.campaignId}"
}

/** A nudge being removed from a position; kind 2 from the processing and visible caches, 3 from the visible one. */
class NudgeCampaignLogMessage(private val position: InAppPosition, private val campaignId: String, private val kind: Int) :
    () -> String {
    override fun invoke(): String = when (kind) {
        2 -> "InApp_8.8.1_Utils removeProcessingAndVisibleNudgeFromCache() : position: $position campaignId: $campaignId"
        else -> "InApp_8.8.1_Utils removeProcessingNudgeFromCache() : position: $position campaignId: $campaignId"
    }
}

/** A nudge position being released. */
class NudgePositionLogMessage(private val position: InAppPosition, private val kind: Int) : () -> String {
    override fun invoke(): String = "InApp_8.8.1_InAppCache removeProcessingNudgePosition() : position: $position"
}
