package app.selfhandled

/** A self-handled campaign's payload: the template text, its dismiss interval (s) and its display rules. */
data class CampaignData(val templateId: String?, val timestamp: Long, val screenInfo: app.display.ScreenInfo)
