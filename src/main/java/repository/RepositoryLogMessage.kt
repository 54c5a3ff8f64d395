/*
 * Maps a kind number to a fixed in-app repository log line, built only when the message function
 * is invoked.
 */
package repository

/** The in-app repository's log lines, picked by [kind]. */
class RepositoryLogMessage(private val repository: Any?, private val kind: Int) : () -> Any? {
    /**
     * Kinds 1 to 4 and 21 have their own lines; any other kind, including zero or a negative
     * number, gives the generic LocalRepositoryImpl line.
     */
    override fun invoke(): Any? = when (kind) {
        21 -> "InApp_8.8.1_LocalRepositoryImpl getPushPermissionRequestCount() : "
        1 -> "InApp_8.8.1_InAppRepository fetchCampaignPayload() : fetching the campaign payload"
        2 -> "InApp_8.8.1_InAppRepository fetchCampaignPayload() : "
        3 -> "InApp_8.8.1_InAppRepository fetchCampaignsMeta() : fetching the campaigns meta"
        4 -> "InApp_8.8.1_InAppRepository fetchCampaignsMeta() : "
        else -> "InApp_8.8.1_LocalRepositoryImpl : "
    }
}
