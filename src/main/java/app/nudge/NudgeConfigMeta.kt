package app.nudge

/** A nudge on screen: the account (instance app id) whose campaign it is, and the campaign. */
data class NudgeConfigMeta(val accountId: String, val campaignId: String)
