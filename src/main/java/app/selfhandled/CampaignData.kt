package app.selfhandled

/** A self-handled campaign's payload: the template text, when it was fetched and the screen it targets. */
data class CampaignData(val templateId: String?, val timestamp: Long, val screenInfo: Any?)
