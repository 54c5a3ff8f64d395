package campaigns

/** A campaign as the in-app module evaluates it: what the server sent and what was shown so far. */
class Campaign(val meta: InAppCampaignMeta, val data: InAppCampaignData) {
    override fun toString(): String = "Campaign(meta=$meta, data=$data)"
}
