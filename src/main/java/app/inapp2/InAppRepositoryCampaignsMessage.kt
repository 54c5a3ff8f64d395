/*
 * Builds repository log texts that report how many campaigns a request holds and then list them.
 */
package app.inapp2

import network.CampaignListRequest as PayloadHolder

/**
 * Utility class that provides a factory for CampaignFetch campaign messages.
 *
 * @see [InAppRepository]
 */
internal fun interface InAppRepositoryCampaignsMessage : () -> String {

    override fun invoke(): String


    companion object {

        /**
         * payload.campaigns is read only when invoke runs, so the logged size and list are those
         * at logging time. The newline puts the list on its own line.
         */
        internal fun PROCESS_FAILED_RESPONSE(repository: InAppRepository, payload: PayloadHolder) = InAppRepositoryCampaignsMessage {
            "InApp_8.8.1_InAppRepository processFailedCampaigns() : processing campaigns server. Size: ${payload.campaigns.size}, \ncampaigns: ${payload.campaigns}"
        }

        internal fun PROCESS_FAILED_RESPONSE_LOG(repository: InAppRepository, payload: PayloadHolder) = InAppRepositoryCampaignsMessage {
            "InApp_8.8.1_InAppRepository processServerErrorCampaigns() : processing campaigns server. Size: ${payload.campaigns.size}, \ncampaigns: ${payload.campaigns}"
        }
    }
}
