package state

/** What happened to a campaign that changes its state: it was shown, or clicked. */
enum class CampaignState { SHOWN, CLICKED }
