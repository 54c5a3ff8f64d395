/*
 * Runs one of four attribute-tracking jobs on the thread that executes it, chosen by the kind
 * number given at construction. Kind 0 passes the attribute straight to the handler's attribute
 * tracker. Kind 1 records a device attribute only when it differs from the stored copy. Kind 2
 * handles a unique-id change against the stored id. Any other kind turns the value into a string
 * before tracking it. Kinds 1 and 2 catch every Throwable and log it, so no failure leaves run();
 * kinds 0 and the default have no such guard.
 */
package core.data

import android.content.Context
import app.inapp4.TaggedHandler
import coreutils.CoreUtils.canTrackData as canTrackIdentity
import utils.EventTracker.dispatchUserEvent
import app.util.getValueType
import attributes.AttributeTrackerLogMessage
import checks.ValueSetChecker
import device.MessageLog
import app.records.Attribute as AttributeEntry
import handler.DataTrackingHandler
import logging.Logger
import trackinglog.LogMessage
import sdkmodel.AttributeKind
import sdkmodel.Attribute as DataAttribute
import model.Event
import org.json.JSONObject
import integration.IntegrationStore
import support.AttributeLogMessage

/**
 * The handler supplies the trackers and SDK instance, and the context is passed through to
 * repository lookups. The attribute is read but never changed; where a changed value is needed, a
 * copy is made.
 */
class AttributeTask(
    val handler: DataTrackingHandler,
    val context: Context,
    val attribute: DataAttribute,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            // Kind 0 does no type check and no consent check; everything is left to
            // trackAttribute.
            0 -> {
                this.handler.attributeTracker.value.trackAttribute(this.context, this.attribute)
                return
            }
            1 -> {
                val messageTracker = this.handler.messageTracker
                val sdkInstance = messageTracker.sdkInstance
                try {
                    Logger.log(sdkInstance.logConfig, 0, null, null, LogMessage(10, messageTracker, this.attribute), 7)
                    // If canTrackIdentity returns false, the job ends after the first log line and
                    // nothing is stored or sent.
                    if (!canTrackIdentity(this.context, sdkInstance)) {
                        return
                    }
                    val attrType = this.attribute.type
                    val attrName = this.attribute.name
                    val attrValue = this.attribute.value
                    // Only DEVICE attributes holding a String, Int, Long, Double, Float or Boolean
                    // go further. Any other type or value ends the job silently. For example, a
                    // Boolean true is kept as the string "true".
                    if (attrType == AttributeKind.DEVICE && (attrValue is String || attrValue is Int || attrValue is Long || attrValue is Double || attrValue is Float || attrValue is Boolean)) {
                        val newAttr = TaggedHandler(attrName, attrValue.toString())
                        val dataRepository = IntegrationStore.getDataRepository(this.context, sdkInstance)
                        val existingAttr = dataRepository.getUserAttribute(attrName)
                        // The stored record's payload is compared with the name and its delegate
                        // with the value string. For example, if "12" is already stored for the
                        // same name, the else branch logs and returns.
                        if (existingAttr == null || attrName != existingAttr.payload || attrValue.toString() != existingAttr.delegate) {
                            Logger.log(sdkInstance.logConfig, 0, null, null, MessageLog(messageTracker, 1), 7)
                            val jSONObject = JSONObject()
                            jSONObject.put(attrName, attrValue)
                            // The event carries a single-key JSON object, name mapped to the raw
                            // value, so its original type is kept in the payload.
                            dispatchUserEvent(this.context, Event("EVENT_ACTION_DEVICE_ATTRIBUTE", jSONObject), sdkInstance)
                            // The new record is saved only after the event is dispatched, so a
                            // throw during dispatch leaves the old stored value in place.
                            dataRepository.localRepository.b(newAttr)
                        } else {
                            Logger.log(sdkInstance.logConfig, 0, null, null, MessageLog(messageTracker, 0), 7)
                            return
                        }
                    }
                } catch (e: Throwable) {
                    // Any failure in this branch, including repository errors, is logged at level
                    // 1 and swallowed.
                    Logger.log(sdkInstance.logConfig, 1, e, null, MessageLog(messageTracker, 2), 4)
                }
            }
            2 -> {
                val attributeTracker = this.handler.attributeTracker.value
                val sdkInstance2 = attributeTracker.sdkInstance
                try {
                    Logger.log(sdkInstance2.logConfig, 4, null, AttributeLogMessage(this.attribute, 1), AttributeTrackerLogMessage(1, attributeTracker), 2)
                    if (!canTrackIdentity(this.context, sdkInstance2)) {
                        Logger.log(sdkInstance2.logConfig, 2, null, null, AttributeTrackerLogMessage(2, attributeTracker), 6)
                    } else {
                        val value = this.attribute.value
                        // Unlike kind 1, Float and Boolean values are rejected here. Such a value
                        // is logged and nothing is stored.
                        if (value !is String && value !is Int && value !is Long && value !is Double) {
                            Logger.log(sdkInstance2.logConfig, 2, null, null, AttributeTrackerLogMessage(3, attributeTracker), 6)
                        } else {
                            val valueString = value.toString()
                            // The entry keeps the value as a string, the current wall-clock time
                            // in milliseconds and the value's type name from getValueType.
                            val t = AttributeEntry(this.attribute.name, valueString, System.currentTimeMillis(), getValueType(value).toString())
                            val dataRepository2 = IntegrationStore.getDataRepository(this.context, sdkInstance2)
                            val uniqueId = dataRepository2.localRepository.z()
                            val uniqueId2 = uniqueId
                            // When no id is stored yet, the attribute is tracked as a first value
                            // instead of being treated as a change.
                            if (uniqueId == null) {
                                attributeTracker.trackAttribute(this.context, this.attribute)
                            } else if (uniqueId2.equals(valueString)) {
                                Logger.log(sdkInstance2.logConfig, 2, null, null, AttributeTrackerLogMessage(4, attributeTracker), 6)
                            } else if (!ValueSetChecker(11).containsValue(valueString, sdkInstance2.config.attributeConfig.blacklist)) {
                                Logger.log(sdkInstance2.logConfig, 2, null, null, io.sentry.android.replay.util.d_2(attributeTracker, t), 6)
                            } else {
                                // The stored id uniqueId2 is replaced with the new string in
                                // attribute storage, then the entry t is saved through the
                                // repository.
                                attributeTracker.storage.updateValue(this.context, uniqueId2, valueString)
                                dataRepository2.saveUserAttribute(t)
                                return
                            }
                        }
                    }
                } catch (e: Throwable) {
                    Logger.log(sdkInstance2.logConfig, 1, e, null, AttributeTrackerLogMessage(5, attributeTracker), 4)
                }
            }
            else -> {
                // The default kind accepts the same four types as kind 2 and tracks a copy whose
                // value is the string form. For example, 42L is tracked as "42"; a Float is logged
                // and dropped.
                val attributeTracker2 = this.handler.attributeTracker.value
                val sdkInstance3 = attributeTracker2.sdkInstance
                Logger.log(sdkInstance3.logConfig, 4, null, AttributeLogMessage(this.attribute, 2), AttributeTrackerLogMessage(6, attributeTracker2), 2)
                val value2 = this.attribute.value
                if (value2 !is String && value2 !is Int && value2 !is Long && value2 !is Double) {
                    Logger.log(sdkInstance3.logConfig, 2, null, null, AttributeTrackerLogMessage(7, attributeTracker2), 6)
                } else {
                    attributeTracker2.trackAttribute(this.context, DataAttribute.copyWithValue(this.attribute, value2.toString()))
                }
            }
        }
    }
}
