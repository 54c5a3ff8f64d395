package configmeta

/** A campaign being shown, as the display code tracks it: its instance, id, name and server context. */
open class InAppConfigMeta(val instanceId: String, val campaignId: String, val campaignName: String, val campaignContext: Any?) {
    override fun toString(): String =
        "${javaClass.simpleName}(instanceId='$instanceId', campaignId='$campaignId', campaignName='$campaignName', campaignContext=$campaignContext)"

    /** The activity orientation (Configuration.ORIENTATION_*) the campaign was shown in; -1 when not known. */
    var orientation: Int = -1

    /** The kind of in-app shown: "GENERAL" here; nudge metas answer "NON_INTRUSIVE". */
    open val inAppType: String
        get() = "GENERAL"
}
