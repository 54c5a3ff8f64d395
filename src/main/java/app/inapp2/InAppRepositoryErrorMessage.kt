/*
 * Builds repository log texts that embed a CampaignError through its string form, for fetch
 * failures and for handling server failures.
 */
package app.inapp2

import network.CampaignError

/**
 * Utility class that provides a factory for CampaignFetch error messages.
 *
 * @see [InAppRepository]
 */
internal fun interface InAppRepositoryErrorMessage : () -> String {

    override fun invoke(): String


    companion object {

        internal fun ON_FETCH_CAMPAIGNS(repository: InAppRepository, error: CampaignError) = InAppRepositoryErrorMessage {
            "InApp_8.8.1_InAppRepository fetchCampaignsPayload() : $error"
        }

        /**
         * Pairs with ON_PROCESS_SERVER_FAILURE_LOG, which also says the error will be bulk logged.
         * Both read the error only when invoke runs.
         */
        internal fun ON_PROCESS_SERVER_FAILURE(repository: InAppRepository, error: CampaignError) = InAppRepositoryErrorMessage {
            "InApp_8.8.1_InAppRepository processCampaignsFailure() : Error: $error"
        }

        internal fun ON_PROCESS_SERVER_FAILURE_LOG(repository: InAppRepository, error: CampaignError) = InAppRepositoryErrorMessage {
            "InApp_8.8.1_InAppRepository processCampaignsFailure() : will bulk log. Error: $error"
        }
    }
}
