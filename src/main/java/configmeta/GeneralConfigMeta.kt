package configmeta

/** A general (full screen or pop-up) native campaign being shown. */
class GeneralConfigMeta(instanceId: String, campaignId: String, campaignName: String, campaignContext: Any?) :
    InAppConfigMeta(instanceId, campaignId, campaignName, campaignContext)
