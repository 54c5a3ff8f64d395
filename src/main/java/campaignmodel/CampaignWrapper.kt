package campaignmodel

/** A campaign handed to the app's listener: its id and payload. */
class CampaignWrapper(val campaignId: String, val payload: String)
