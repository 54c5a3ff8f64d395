package app.selfhandled

/** Which campaign a self-handled callback is about: the same campaign data the click listener gets. */
typealias CampaignMeta = campaigndata.CampaignData
