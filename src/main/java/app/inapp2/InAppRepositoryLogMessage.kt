/*
 * Supplies fixed texts for the in-app repository, one factory per step. The steps cover campaign
 * and meta fetches, test campaigns, stats upload, cache updates and error handling. Each call
 * returns a fresh lambda whose text is produced when invoke runs. Most names ending in _ERROR give
 * only the method name and a trailing colon.
 */
package app.inapp2

/**
 * Log messages of the [InAppRepository].
 */
internal fun interface InAppRepositoryLogMessage : () -> String {

    override fun invoke(): String


    companion object {

        // InAppRepository specific messages
        internal fun CLEAR_DATA_AND_UPDATE_CACHE(repository: InAppRepository) = InAppRepositoryLogMessage {
            "InApp_8.8.1_InAppRepository clearDataAndUpdateCache() : "
        }

        /**
         * Pairs with FETCH_CAMPAIGN_PAYLOAD_ERROR below. This one describes the step, and the
         * error one ends at the colon.
         */
        internal fun FETCH_CAMPAIGN_PAYLOAD(repository: InAppRepository) = InAppRepositoryLogMessage {
            "InApp_8.8.1_InAppRepository fetchCampaignPayload() : Fetching in-app campaign payload."
        }

        internal fun FETCH_CAMPAIGN_PAYLOAD_ERROR(repository: InAppRepository) = InAppRepositoryLogMessage {
            "InApp_8.8.1_InAppRepository fetchCampaignPayload() : "
        }

        /**
         * The plural counterpart of the pair above, for fetchCampaignsPayload.
         */
        internal fun FETCH_CAMPAIGNS_PAYLOAD(repository: InAppRepository) = InAppRepositoryLogMessage {
            "InApp_8.8.1_InAppRepository fetchCampaignsPayload() : Fetching in-app campaign payloads."
        }

        internal fun FETCH_CAMPAIGNS_PAYLOAD_ERROR(repository: InAppRepository) = InAppRepositoryLogMessage {
            "InApp_8.8.1_InAppRepository fetchCampaignsPayload() : "
        }

        /**
         * FETCH_META_ERROR is the one _ERROR text with a description. The sync interval and global
         * delay of the fetched meta are logged through InAppSyncIntervalMessage.
         */
        internal fun FETCH_META_DATA(repository: InAppRepository) = InAppRepositoryLogMessage {
            "InApp_8.8.1_InAppRepository fetchInAppCampaignMeta() : Fetching in-app campaign meta"
        }

        internal fun FETCH_META_ERROR(repository: InAppRepository) = InAppRepositoryLogMessage {
            "InApp_8.8.1_InAppRepository fetchInAppCampaignMeta() : Meta API Failed."
        }

        /**
         * Pairs with FETCH_TEST_CAMPAIGN_PAYLOAD_ERROR, which ends at the colon.
         */
        internal fun FETCH_TEST_CAMPAIGN_PAYLOAD(repository: InAppRepository) = InAppRepositoryLogMessage {
            "InApp_8.8.1_InAppRepository fetchTestCampaignPayload() : Fetching in-app test campaign payload."
        }

        internal fun FETCH_TEST_CAMPAIGN_PAYLOAD_ERROR(repository: InAppRepository) = InAppRepositoryLogMessage {
            "InApp_8.8.1_InAppRepository fetchTestCampaignPayload() : "
        }

        /**
         * There are three texts for getInAppCampaignById. GET_CAMPAIGN and GET_CAMPAIGN_ERROR
         * differ only by the space before the colon, and GET_CAMPAIGN_ERROR_DATA covers a null
         * campaign entity.
         */
        internal fun GET_CAMPAIGN(repository: InAppRepository) = InAppRepositoryLogMessage {
            "InApp_8.8.1_InAppRepository getInAppCampaignById(): "
        }

        internal fun GET_CAMPAIGN_ERROR(repository: InAppRepository) = InAppRepositoryLogMessage {
            "InApp_8.8.1_InAppRepository getInAppCampaignById() : "
        }

        internal fun GET_CAMPAIGN_ERROR_DATA(repository: InAppRepository) = InAppRepositoryLogMessage {
            "InApp_8.8.1_InAppRepository getInAppCampaignById(): campaign entity is null"
        }

        /**
         * Pairs with GET_TEST_INAPP_META_DATA_ERROR, which gives the bare method prefix.
         */
        internal fun GET_TEST_INAPP_META_DATA(repository: InAppRepository) = InAppRepositoryLogMessage {
            "InApp_8.8.1_InAppRepository getTestInAppMetaData(): Fetching Test InApp Meta Data"
        }

        internal fun GET_TEST_INAPP_META_DATA_ERROR(repository: InAppRepository) = InAppRepositoryLogMessage {
            "InApp_8.8.1_InAppRepository getTestInAppMetaData(): "
        }

        internal fun LOG_PRIORITY_STAGE_FAILURE(repository: InAppRepository) = InAppRepositoryLogMessage {
            "InApp_8.8.1_InAppRepository logPriorityStageFailure() : logging priority stage failure"
        }

        /**
         * This text has no campaign id. The processError text that carries the campaign id and the
         * error response comes from CompositeLogMessage type 0.
         */
        internal fun PROCESS_ERROR(repository: InAppRepository) = InAppRepositoryLogMessage {
            "InApp_8.8.1_InAppRepository processError() : "
        }

        /**
         * In InAppRepositoryCampaignsMessage, PROCESS_FAILED_RESPONSE adds the campaign count and
         * list to this prefix.
         */
        internal fun PROCESS_FAILED_CAMPAIGNS(repository: InAppRepository) = InAppRepositoryLogMessage {
            "InApp_8.8.1_InAppRepository processFailedCampaigns() : "
        }

        /**
         * There are three texts for processServerErrorCampaigns. The first and last are bare
         * prefixes that differ only by the space before the colon. The middle one reports that a
         * payload parsing error could not be logged.
         */
        internal fun PROCESS_SERVER_ERROR_CAMPAIGNS(repository: InAppRepository) = InAppRepositoryLogMessage {
            "InApp_8.8.1_InAppRepository processServerErrorCampaigns() : "
        }

        internal fun PROCESS_SERVER_ERROR_CAMPAIGNS_PAYLOAD(repository: InAppRepository) = InAppRepositoryLogMessage {
            "InApp_8.8.1_InAppRepository processServerErrorCampaigns(): couldn't log payload parsing error"
        }

        internal fun PROCESS_SERVER_ERROR_CAMPAIGNS_ERROR(repository: InAppRepository) = InAppRepositoryLogMessage {
            "InApp_8.8.1_InAppRepository processServerErrorCampaigns(): "
        }

        /**
         * Gives the bare method prefix, with no description.
         */
        internal fun SYNC_TEST_INAPP_EVENTS(repository: InAppRepository) = InAppRepositoryLogMessage {
            "InApp_8.8.1_InAppRepository syncTestInAppEvents(): "
        }

        internal fun UPDATE_CACHE(repository: InAppRepository) = InAppRepositoryLogMessage {
            "InApp_8.8.1_InAppRepository updateCache() : Updating cache"
        }

        /**
         * UPLOAD_STATUS and UPLOAD_STATUS_ERROR produce identical text. UPLOAD_STATUS_NO_BATCHES
         * is the only uploadStats text that says what happened.
         */
        internal fun UPLOAD_STATUS(repository: InAppRepository) = InAppRepositoryLogMessage {
            "InApp_8.8.1_InAppRepository uploadStats() : "
        }

        internal fun UPLOAD_STATUS_NO_BATCHES(repository: InAppRepository) = InAppRepositoryLogMessage {
            "InApp_8.8.1_InAppRepository uploadStats() : Not pending batches"
        }

        internal fun UPLOAD_STATUS_ERROR(repository: InAppRepository) = InAppRepositoryLogMessage {
            "InApp_8.8.1_InAppRepository uploadStats() : "
        }
    }
}
