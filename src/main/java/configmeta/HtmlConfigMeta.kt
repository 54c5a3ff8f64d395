package configmeta

/** An HTML campaign being shown. */
class HtmlConfigMeta(instanceId: String, campaignId: String, campaignName: String, campaignContext: Any?) :
    InAppConfigMeta(instanceId, campaignId, campaignName, campaignContext)
