package app.campaign

import app.display.ScreenInfo

/** A self-handled campaign's content, how long before it is dismissed, and where it shows. */
class CampaignData(val payload: String, val dismissInterval: Long, val screenInfo: ScreenInfo) {
    /** [screenInfo], under the name the bridge's campaign JSON reads it by. */
    val displayRules: ScreenInfo
        get() = screenInfo
}
