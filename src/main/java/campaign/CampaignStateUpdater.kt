package campaign

/** The attributes of a user-attribute update parsed from the app's JSON: [app.attributes.EventProperties]. */
typealias CampaignStateUpdater = app.attributes.EventProperties
