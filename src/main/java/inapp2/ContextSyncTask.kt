/*
 * Sends the test in-app events stored for one SDK instance to the server as one JSON batch, on the
 * instance's task thread. run() only calls syncTestInAppEvents. That method reads the store,
 * checks that the SDK is enabled, builds the body, adds the cached test session meta when there is
 * one, and posts the request. It clears the sent events only on a success response.
 */
package inapp2

import android.content.Context
import api.ApiRequest
import coreutils.CoreUtils
import instance.CoreInstanceProvider
import org.json.JSONArray
import org.json.JSONObject
import request.NetworkSuccess
import rest.RestClient
import sdk.SdkInstance

/**
 * Work of the in-app module on [sdkInstance]'s task thread; [kind] 0 (the only one) sends the test
 * in-app events stored so far (TEST_IN_APP_EVENT_SYNC_TASK).
 */
class ContextSyncTask(val sdkInstance: SdkInstance, val context: Context, val kind: Int) : Runnable {
    override fun run() {
        syncTestInAppEvents()
    }

    /**
     * Sends the events [app.sdk.SdkHelper.trackTestInAppEvent] stored, with the running test
     * session's meta, to the data center the instance is set up for. Events leave the store only
     * once the server took them; nothing is sent while the SDK is disabled. Errors are logged.
     */
    private fun syncTestInAppEvents() {
        try {
            val store = InAppModuleFactory.getRepository(sdkInstance)
            val events = store.storedEvents()
            // An empty store ends the run before any repository or network work.
            if (events.isEmpty()) {
                sdkInstance.logger.log { "InApp_8.8.1_InAppRepository syncTestInAppEvents(): no events to sync" }
                return
            }
            val repository = CoreInstanceProvider.getRepositoryForInstance(context, sdkInstance)
            // A disabled SDK ends the run and leaves the events in the store for a later run.
            if (!repository.isSdkEnabled()) {
                sdkInstance.logger.log { "InApp_8.8.1_InAppRepository syncTestInAppEvents(): SDK disabled, will not sync" }
                return
            }
            val localRepository = repository.localRepository
            val eventsJson = JSONArray()
            // Each event becomes {event_name, attributes, current_state: {screen_name, contexts}},
            // in the order the store returned them.
            for (event in events) {
                eventsJson.put(
                    JSONObject()
                        .put("event_name", event.eventName)
                        .put("attributes", event.attributes.toJson())
                        .put(
                            "current_state",
                            JSONObject()
                                .put("screen_name", event.sdkUserInfo.currentScreenName)
                                .put("contexts", JSONArray(event.sdkUserInfo.currentContexts)),
                        ),
                )
            }
            val body = JSONObject()
                .put("events", eventsJson)
                .put("query_params", repository.getQueryParams(localRepository.q(), localRepository.u(), sdkInstance))
            // Without a cached test session meta, the body is sent with no meta key.
            val meta = InAppModuleFactory.cacheFor(sdkInstance).testInAppMeta
            if (meta != null) {
                body.put(
                    "meta",
                    JSONObject()
                        .put("campaign_id", meta.campaignId)
                        .put("attributes", meta.campaignAttributes)
                        .put("version", meta.testInAppVersion),
                )
            }
            val apiRequest = ApiRequest(localRepository.j(), CoreUtils.generateBatchId(), body)
            val apiManager = repository.remoteRepository.apiManager
            // The path is v1/inapp/test/events followed by the request's app id, which is appended
            // as already encoded, so it is not escaped.
            val uri = CoreUtils.getBaseUriBuilder(apiManager.sdkInstance)
                .appendEncodedPath("v1/inapp/test/events")
                .appendEncodedPath(apiRequest.appId)
                .build()
            val requestBuilder = CoreUtils.getRequestBuilder(
                uri,
                apiManager.sdkInstance,
                apiRequest.networkDataEncryptionKey,
                apiManager.interceptorRequestHandlers,
            )
            requestBuilder.addHeader("MOE-REQUEST-ID", apiRequest.requestId)
            requestBuilder.requestBody = body
            val response = RestClient(requestBuilder.build(), apiManager.sdkInstance).execute()
            // The list passed for removal is the one read at the start of the run. Any response
            // other than NetworkSuccess leaves the store as it was.
            if (response is NetworkSuccess) {
                store.removeEvents(events)
                sdkInstance.logger.log { "InApp_8.8.1_InAppRepository syncTestInAppEvents(): synced ${events.size} events" }
            } else {
                sdkInstance.logger.log(1) { "InApp_8.8.1_InAppRepository syncTestInAppEvents(): sync failed, events kept" }
            }
        } catch (e: Throwable) {
            // Any throw, from building the JSON or from the request, lands here before removal, so
            // the events stay stored.
            sdkInstance.logger.log(1, e) { "InApp_8.8.1_InAppRepository syncTestInAppEvents(): " }
        }
    }
}
