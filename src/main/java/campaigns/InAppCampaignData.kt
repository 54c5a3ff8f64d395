package campaigns

/** When a campaign expires (ms since the epoch; -1 never) and its display rules (screen name, contexts). */
class CampaignDataMeta(val expiry: Long, val screenInfo: app.display.ScreenInfo) {
    override fun toString(): String = "CampaignDataMeta(expiry=$expiry, screenInfo=$screenInfo)"
}

/** How long after it is triggered a campaign shows, in seconds. */
class CampaignTiming(val delay: Long) {
    override fun toString(): String = "CampaignTiming(delay=$delay)"
}

/** A campaign's local state: how often and when it last showed (ms), and its stored meta. */
class InAppCampaignData(
    val campaignId: String,
    var shownCount: Long,
    var lastShowTime: Long,
    val meta: CampaignDataMeta,
    val timing: CampaignTiming,
) {
    override fun toString(): String =
        "InAppCampaignData(campaignId='$campaignId', shownCount=$shownCount, lastShowTime=$lastShowTime, meta=$meta, timing=$timing)"
}
