package repository

import inapp.model.CampaignPayload
import inappmodel.CampaignsMetaResponse
import network.CampaignError
import network.CampaignListRequest
import network.CampaignRequest
import sdk.SdkInstance
import sdkcore.ConfigFailure
import sdkcore.ConfigResult
import java.util.Collections

/**
 * The in-app module's calls to the SDK's servers for one instance. This build has no in-app API
 * client, so each call fails with a CampaignError saying so; the errors sent back are kept in
 * [sentErrors].
 */
class RemoteRepository(val sdkInstance: SdkInstance, val localRepository: InAppLocalRepository) {
    val sentErrors: MutableList<Pair<CampaignError, Any>> = Collections.synchronizedList(ArrayList())

    /** The campaigns of the last campaign list fetched, by campaign id. */
    val campaignsMeta: MutableMap<String, Any?> = Collections.synchronizedMap(LinkedHashMap())

    fun isModuleEnabled(): Boolean = localRepository.isModuleEnabled()

    /** Records that the in-app meta was synced now. */
    fun markSynced() {
        localRepository.storeLastSyncTime(app.core.SdkUtils.currentSeconds())
    }

    fun getCampaign(request: CampaignRequest): ConfigResult = ConfigFailure(NO_API)

    fun getCampaignList(request: CampaignListRequest): ConfigResult = ConfigFailure(NO_API)

    fun sendError(error: CampaignError, request: Any) {
        sentErrors.add(error to request)
    }

    /** Keeps the fetched campaigns, replacing what the last fetch kept. */
    fun processCampaignList(response: CampaignsMetaResponse, request: CampaignListRequest) {
        synchronized(campaignsMeta) {
            campaignsMeta.clear()
            for (campaign in response.campaigns) {
                if (campaign is CampaignPayload) campaignsMeta[campaign.campaignId] = campaign
            }
        }
    }

    private companion object {
        val NO_API = CampaignError(-1, "no in-app API client in this build", false)
    }
}
