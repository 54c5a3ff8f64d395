package campaignmodel

/** A synced in-app campaign, under the package name the delayed in-app task uses for it. */
typealias InAppCampaign = campaigns.Campaign
