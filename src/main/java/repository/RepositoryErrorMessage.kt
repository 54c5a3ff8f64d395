package repository

import network.CampaignError

/** The in-app repository's error log lines; [kind] picks the line. */
class RepositoryErrorMessage(private val repository: Any?, private val error: CampaignError, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        0 -> "InApp_8.8.1_InAppRepository fetchCampaignsMeta() : failed: $error"
        else -> "InApp_8.8.1_InAppRepository fetchCampaignsMeta() : API failure: $error"
    }
}
