package dispatch

/**
 * A log line about a cache entry being removed, picked by kind; the owner is not used in the text.
 */
class CallbackTask(private val owner: Any?, private val first: Any?, private val second: Any?, private val kind: Int) :
    () -> String {
    override fun invoke(): String = when (kind) {
        28 -> "InApp_8.8.1_InAppCache removePendingNudgeCampaign() : activity: $first, campaignId: $second"
        else -> "CallbackTask($kind) : $first $second"
    }
}
