package app.selfhandled

import coreutils.AccountMeta

/** What the app's self-handled listener gets: the campaign, the account it belongs to and its payload. */
data class CampaignWrapper(val meta: CampaignMeta, val accountMeta: AccountMeta, val data: CampaignData)
