package updater

/** A campaign's state on the device: how often and when it was last shown, and whether it was clicked. */
data class CampaignStats(val showCount: Int, val lastShowTime: Long, val isClicked: Boolean)
