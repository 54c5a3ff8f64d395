package analytics

/** Properties tracked with a campaign event: [app.attributes.EventProperties]. */
typealias CampaignStateUpdater = app.attributes.EventProperties
