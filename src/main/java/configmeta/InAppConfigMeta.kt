package configmeta

/** A campaign being shown, as the display code tracks it. */
open class InAppConfigMeta(val instanceId: String, val campaignId: String)
