package campaign.trigger

/** A node of a campaign's trigger path. */
class CampaignNode
