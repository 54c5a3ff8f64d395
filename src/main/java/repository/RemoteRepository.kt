package repository

import android.content.Context
import coreutils.CoreUtils
import inappmodel.CampaignsMetaResponse
import instance.CoreInstanceProvider
import network.CampaignError
import network.CampaignListRequest
import network.CampaignRequest
import org.json.JSONObject
import request.NetworkFailure
import request.NetworkSuccess
import rest.RestClient
import sdk.SdkInstance
import sdkcore.ConfigFailure
import sdkcore.ConfigResult
import sdkcore.ConfigSuccess
import security.NetworkDataEncryptionKey
import java.util.Collections

/**
 * The in-app module's calls to the SDK's servers for one instance, sent to the data center's
 * address (CoreUtils.getBaseUriBuilder) through the core's request path; the errors sent back are
 * kept in [sentErrors].
 */
class RemoteRepository(val sdkInstance: SdkInstance, val localRepository: InAppLocalRepository) {
    val sentErrors: MutableList<Pair<CampaignError, Any>> = Collections.synchronizedList(ArrayList())

    fun isModuleEnabled(): Boolean = localRepository.isModuleEnabled()

    /** How many campaign lists this repository has stored, so a sync can tell whether its fetch worked. */
    val processedLists = java.util.concurrent.atomic.AtomicLong()

    /** Records that the in-app meta was synced now. */
    fun markSynced() {
        localRepository.storeLastSyncTime(app.core.SdkUtils.currentSeconds())
    }

    /** The payload of the campaign [request] names: ConfigSuccess with a CampaignPayload, or ConfigFailure with a CampaignError. */
    fun getCampaign(request: CampaignRequest): ConfigResult {
        val body = app.util2.RequestBuilder.buildCampaignRequest(
            Vd.b_2(
                baseRequest(request.baseRequest),
                request.screenName,
                request.appContexts.toList(),
                request.triggerEvent?.let { event ->
                    val time = (event as? app.inapp.payload.TriggerEvent)?.time?.toString() ?: CoreUtils.currentIsoTime()
                    Vd.e_2(event.name, event.attributes, time)
                },
                (request.campaignContext as? app.campaign.CampaignContext)?.let { Vd.f_2(it.json) },
                e9.n5.d(request.identifiers),
            )
        )
        return post("v1/inapp/campaigns/" + request.baseRequest.appId + "/" + request.campaignId, body) {
            CampaignJson.payload(it)
        }
    }

    /** The meta of the instance's campaigns: ConfigSuccess with a CampaignsMetaResponse, or ConfigFailure with a CampaignError. */
    fun getCampaignList(request: CampaignListRequest): ConfigResult {
        val body = app.util2.RequestBuilder.buildCampaignListRequest(
            Vd.c_2(
                baseRequest(request.baseRequest),
                request.campaigns.map { Vd.h_2(Vd.g_2(it.meta.campaignId, (it.meta.campaignContext as? app.campaign.CampaignContext)?.let { context -> Vd.f_2(context.json) })) },
                request.screenName,
                request.appContexts,
                e9.n5.d(request.identifiers),
            )
        )
        return post("v1/inapp/campaigns/meta/" + request.baseRequest.appId, body) { CampaignJson.metaResponse(it) }
    }

    /**
     * The test (draft) campaign [campaignId] the marketer previews: ConfigSuccess with its
     * CampaignPayload, or ConfigFailure with a CampaignError.
     */
    fun getTestCampaign(campaignId: String, deviceType: Any?, platformInfo: model.PlatformInfo): ConfigResult {
        val base = localRepository.baseRequest()
        val body = JSONObject().put(
            "query_params",
            JSONObject().put("app_id", base.appId).put("unique_id", base.uniqueId)
                .put("device_type", deviceType.toString())
                .put("platform_type", platformInfo.platformType).put("os", platformInfo.osType),
        )
        return post("v1/inapp/test/campaigns/" + base.appId + "/" + campaignId, body) { CampaignJson.payload(it) }
    }

    private fun baseRequest(base: BaseRequest) =
        Vd.a_2(JSONObject().put("app_id", base.appId).put("unique_id", base.uniqueId))

    /** Posts [body] to [path] under the data center's address; a 2xx answer is parsed by [parse]. */
    private fun post(path: String, body: Any, parse: (JSONObject) -> Any): ConfigResult {
        val apiManager = CoreInstanceProvider.getRepositoryForInstance(localRepository.context, sdkInstance).remoteRepository.apiManager
        val response = try {
            val uri = CoreUtils.getBaseUriBuilder(apiManager.sdkInstance).appendEncodedPath(path).build()
            val builder = CoreUtils.getRequestBuilder(
                uri,
                apiManager.sdkInstance,
                NetworkDataEncryptionKey("", "", false),
                apiManager.interceptorRequestHandlers,
            )
            builder.requestBody = JSONObject(body.toString())
            RestClient(builder.build(), apiManager.sdkInstance).execute()
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "InApp_8.8.1_RemoteRepository post() : $path" }
            NetworkFailure(-100, "")
        }
        return when (response) {
            is NetworkSuccess -> try {
                ConfigSuccess(parse(JSONObject(response.data)))
            } catch (e: Throwable) {
                sdkInstance.logger.log(1, e) { "InApp_8.8.1_RemoteRepository post() : could not parse the answer of $path" }
                ConfigFailure(CampaignError(200, response.data, false))
            }
            is NetworkFailure -> ConfigFailure(CampaignError(response.errorCode, response.errorMessage, response.errorCode == 400))
        }
    }

    fun sendError(error: CampaignError, request: Any) {
        sentErrors.add(error to request)
    }

    /** Stores the synced campaigns (those no longer sent go inactive) and the sync's settings. */
    fun processCampaignList(response: CampaignsMetaResponse, request: CampaignListRequest) {
        localRepository.storeCampaigns(response.campaigns.filterIsInstance<JSONObject>())
        localRepository.storeSyncMeta(response.syncInterval, response.globalDelay)
        markSynced()
        processedLists.incrementAndGet()
    }
}
