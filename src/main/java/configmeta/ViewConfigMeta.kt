package configmeta

import positions.InAppPosition

/** A native view campaign being shown at a screen position. */
class ViewConfigMeta(instanceId: String, campaignId: String, campaignName: String, campaignContext: Any?, val position: InAppPosition) :
    InAppConfigMeta(instanceId, campaignId, campaignName, campaignContext)
