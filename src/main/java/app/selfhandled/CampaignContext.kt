package app.selfhandled

/** The campaign's context as the server sent it: the same context the React Native plugin parses. */
typealias CampaignContext = app.campaign.CampaignContext
