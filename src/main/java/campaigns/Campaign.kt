package campaigns

/** A campaign as the in-app module evaluates it: what the server sent and what was shown so far. */
class Campaign(val meta: InAppCampaignMeta, val data: InAppCampaignData) {
    /** [meta], under the name the in-app log lines read it by. */
    val campaignMeta: InAppCampaignMeta
        get() = meta

    /** [meta], under the name the context check reads it by. */
    val payload: InAppCampaignMeta
        get() = meta

    override fun toString(): String = "Campaign(meta=$meta, data=$data)"
}
