package utils

import android.content.Context
import app.attributes.EventProperties
import app.records.DataPoint
import core.data.DataTrackingSupplier
import coreutils.CoreUtils
import inapp2.InAppModuleFactory
import instance.CoreInstanceProvider
import integration.IntegrationStore
import logging.Logger
import model.Event
import sdk.SdkInstance
import triggermodel.TriggerPoint

/**
 * Stores the events the SDK tracks for an instance as data points, until the reports sync sends them,
 * and tells the in-app module, which shows the campaigns an event triggers.
 */
object EventTracker {

    @JvmStatic
    fun trackEvent(context: Context, sdkInstance: SdkInstance, name: String, properties: EventProperties) =
        dispatchUserEvent(context, Event(name, properties.toJson()), sdkInstance)

    /** Stores [event] for [sdkInstance], as [trackEvent] does with the event it builds; nothing when data may not be tracked. */
    @JvmStatic
    fun dispatchUserEvent(context: Context, event: Event, sdkInstance: SdkInstance) {
        if (!CoreUtils.canTrackData(context, sdkInstance)) {
            Logger.log(sdkInstance.logger, 0, null, null, DataTrackingSupplier(IntegrationStore.getTrackingHandler(sdkInstance), 1), 7)
            return
        }
        sdkInstance.logger.log { "Core_EventTracker trackEvent() : ${event.name} ${event.attributes}" }
        CoreInstanceProvider.getRepositoryForInstance(context, sdkInstance)
            .addDataPoint(DataPoint(event.dataPoint, -1, System.currentTimeMillis()))
        // The in-app module shows the campaigns this event triggers.
        InAppModuleFactory.getController(sdkInstance).onTrigger(context, TriggerPoint.EVENT, event)
    }
}
