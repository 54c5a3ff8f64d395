package configmeta

/** A campaign being shown, as the display code tracks it: its instance, id, name and server context. */
open class InAppConfigMeta(val instanceId: String, val campaignId: String, val campaignName: String, val campaignContext: Any?) {
    override fun toString(): String =
        "${javaClass.simpleName}(instanceId='$instanceId', campaignId='$campaignId', campaignName='$campaignName', campaignContext=$campaignContext)"
}
