package app.payload

/** How a campaign sync is asked for; IMMEDIATE runs it now. */
enum class CampaignSyncType { IMMEDIATE }
