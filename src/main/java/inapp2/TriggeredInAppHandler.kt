package inapp2

import evaluation.CampaignEvaluationListener
import inapp.model.CampaignPayload
import sdk.SdkInstance

/**
 * Shows the triggered in-apps of one SDK instance: the campaigns whose trigger path the
 * evaluator completed. Their payloads come from the cache, else from [storage]; they are
 * handed to [show] while a user is on the app, and wait for the in-app meta when it is not
 * synced yet.
 */
class TriggeredInAppHandler(
    private val sdkInstance: SdkInstance,
    private val storage: (String) -> CampaignPayload?,
    private val show: (List<CampaignPayload>) -> Unit,
) : CampaignEvaluationListener {

    private val cache = HashMap<String, CampaignPayload>()
    private val pendingCampaignIds = LinkedHashSet<String>()
    private var isSdkInitialised = false

    /** Whether the in-app module is enabled for the instance. */
    var isModuleEnabled = true

    /** Whether the in-app meta has been synced in this session. */
    var isMetaSynced = false
        private set

    private val logger get() = sdkInstance.logger

    fun onSdkInitialised() {
        try {
            if (isSdkInitialised) {
                logger.log(message = TriggeredInAppLogMessage(this, 11))
                return
            }
            if (!isModuleEnabled) {
                logger.log(message = TriggeredInAppLogMessage(this, 12))
                return
            }
            logger.log(message = TriggeredInAppLogMessage(this, 13))
            isSdkInitialised = true
        } catch (t: Throwable) {
            logger.log(1, t, message = TriggeredInAppLogMessage(this, 10))
        }
    }

    override fun onCampaignEvaluationSuccess(campaignIds: Set<String>) {
        try {
            if (!isModuleEnabled) {
                logger.log(message = TriggeredInAppLogMessage(this, 4))
                return
            }
            if (InAppLifecycleHolder.currentActivityOrNull() == null) {
                logger.log(message = TriggeredInAppLogMessage(this, 5))
                onCampaignEvaluationFailed(campaignIds)
                return
            }
            if (!isMetaSynced) {
                logger.log(message = TriggeredInAppLogMessage(this, 6))
                pendingCampaignIds += campaignIds
                return
            }
            val campaigns = getTriggerCampaignsForCampaignIds(campaignIds)
            if (campaigns.isNotEmpty()) show(campaigns)
        } catch (t: Throwable) {
            logger.log(1, t, message = TriggeredInAppLogMessage(this, 7))
        }
    }

    override fun onCampaignEvaluationFailed(campaignIds: Set<String>) {
        logger.log(message = TriggeredInAppLogMessage(this, 2))
    }

    /** The meta is synced: the campaigns that waited for it are shown. */
    fun onMetaSyncCompleted() {
        try {
            logger.log(message = TriggeredInAppLogMessage(this, 8))
            isMetaSynced = true
            if (pendingCampaignIds.isEmpty()) return
            val pending = LinkedHashSet(pendingCampaignIds)
            pendingCampaignIds.clear()
            onCampaignEvaluationSuccess(pending)
        } catch (t: Throwable) {
            logger.log(1, t, message = TriggeredInAppLogMessage(this, 9))
        }
    }

    /** The payloads of [campaignIds] that are found, in their order: from the cache, else from storage. */
    fun getTriggerCampaignsForCampaignIds(campaignIds: Set<String>): List<CampaignPayload> {
        logger.log(message = TriggerCampaignLogMessage(this, campaignIds.toMutableSet(), 0))
        val campaigns = ArrayList<CampaignPayload>()
        for (campaignId in campaignIds) {
            var payload = cache[campaignId]
            if (payload != null) {
                logger.log(message = TriggerCacheLogMessage(this, campaignId, 0))
            } else {
                logger.log(message = TriggerCacheLogMessage(this, campaignId, 1))
                payload = storage(campaignId)
                if (payload == null) {
                    logger.log(message = TriggerCacheLogMessage(this, campaignId, 3))
                    continue
                }
                logger.log(message = TriggerCacheLogMessage(this, campaignId, 2))
                cache[campaignId] = payload
            }
            logger.log(message = TriggerCacheLogMessage(this, campaignId, 4))
            campaigns += payload
        }
        return campaigns
    }

    /** Forgets the cached payloads and the campaigns waiting for the meta. */
    fun deleteData() {
        try {
            logger.log(message = TriggeredInAppLogMessage(this, 0))
            cache.clear()
            pendingCampaignIds.clear()
            isMetaSynced = false
        } catch (t: Throwable) {
            logger.log(1, t, message = TriggeredInAppLogMessage(this, 1))
        }
    }
}
