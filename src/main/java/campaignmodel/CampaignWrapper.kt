package campaignmodel

/** A self-handled campaign handed to the app's listener: [app.selfhandled.CampaignWrapper]. */
typealias CampaignWrapper = app.selfhandled.CampaignWrapper
