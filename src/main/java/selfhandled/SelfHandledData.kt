package selfhandled

/** A self-handled campaign the app was given and reports back on. */
class SelfHandledData(val campaignData: SelfHandledCampaign)

/** A self-handled campaign: [value] is its id. */
class SelfHandledCampaign(val value: Any)
