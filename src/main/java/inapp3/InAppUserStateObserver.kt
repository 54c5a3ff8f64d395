/*
 * Reacts to user state changes by driving the in-app controller: some change types trigger an
 * immediate campaign sync, one may skip it when marked as forced, and one wipes all in-app state.
 * Every branch gets its controller, cache, repository, event store and preferences from
 * InAppModuleFactory for the same sdkInstance, and each step is logged before it runs.
 */
package inapp3

import android.content.Context
import inapp2.InAppModuleFactory
import inapp2.LogMessageSupplier as InAppLogMessageSupplier
import app.garrilia.MultiCaseFunction0
import logging.Logger
import model.SyncMode
import org.json.JSONException
import app.inapp2.InAppRepositoryLogMessage
import sdk.SdkInstance
import state.StateChangeData

class InAppUserStateObserver(val context: Context, val sdkInstance: SdkInstance) {

    @Throws(JSONException::class)
    fun processEvent(data: StateChangeData) {
        val sdkInstance = this.sdkInstance
        val logger = sdkInstance.logger
        // Case 0 of LogMessageSupplier renders this as the onStateChange message carrying data.
        Logger.log(logger, 0, null, null, LogMessageSupplier(0, this, data), 7)

        val context = this.context
        // Branches on the enum's declaration position, so reordering the constants of data.type
        // changes which action runs; ordinals not listed do nothing.
        when (data.type.ordinal) {
            6, 7, 8 -> {
                val inApp4 = InAppModuleFactory.controllerFor(sdkInstance)
                val logger4 = inApp4.sdkInstance.logger
                Logger.log(logger4, 0, null, null, InAppLogMessageSupplier(24, inApp4), 7)
                inApp4.syncCampaigns(context, SyncMode.IMMEDIATE, data)
            }
            1 -> {
                val inApp4 = InAppModuleFactory.controllerFor(sdkInstance)
                val logger2 = inApp4.sdkInstance.logger
                Logger.log(logger2, 0, null, null, MultiCaseFunction0(4, inApp4, data), 7)
                // A missing isForced counts as false, a non-Boolean value throws
                // ClassCastException, and true ends processing with no sync.
                val isForcedValue = data.attributes.values["isForced"]
                val isForced = when {
                    isForcedValue == null -> false
                    isForcedValue !is Boolean -> throw ClassCastException("isForced is not of type Boolean")
                    else -> isForcedValue
                }
                if (isForced) {
                    val logger3 = inApp4.sdkInstance.logger
                    Logger.log(logger3, 0, null, null, InAppLogMessageSupplier(23, inApp4), 7)
                    return
                }
                // Unlike the branch for ordinals 6 to 8, the state data is not passed on here.
                inApp4.syncCampaigns(context, SyncMode.IMMEDIATE, null)
            }
            0 -> {
                val inApp4 = InAppModuleFactory.controllerFor(sdkInstance)
                val controllerSdkInstance = inApp4.sdkInstance
                val logger5 = controllerSdkInstance.logger
                Logger.log(logger5, 0, null, null, InAppLogMessageSupplier(22, inApp4), 7)
                // Scheduled work is halted first, then the cache, repository data, event store,
                // repository and preferences are cleared in that order.
                with(inApp4) {
                    campaignSyncManager.reset()
                    cancelAllDelayedTasks()
                    stopPolling()
                }
                val cache = InAppModuleFactory.cacheFor(controllerSdkInstance)
                cache.clear(context)
                val dataHandler = InAppModuleFactory.repositoryFor(context, controllerSdkInstance)
                val repositorySdkInstance = dataHandler.sdkInstance
                val logger6 = repositorySdkInstance.logger
                Logger.log(logger6, 0, null, null, InAppRepositoryLogMessage(5, dataHandler), 7)
                dataHandler.resetData()
                val managePopupEventStore = InAppModuleFactory.eventStoreFor(repositorySdkInstance)
                managePopupEventStore.clearData(context)
                dataHandler.clear()
                InAppModuleFactory.preferencesFor(context, controllerSdkInstance).clearAll()
            }
            else -> return
        }
    }
}
