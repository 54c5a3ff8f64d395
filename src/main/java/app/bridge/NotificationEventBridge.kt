/*
 * Turns push and in-app campaign events into JSON strings and emits them to JavaScript through the
 * React device event emitter. dispatchEvent casts each event to its concrete class according to
 * the ordinal of its event type and hands it to one handler. Each handler looks up a listener name
 * in EventNames.moengageNotifyListenerNames, builds a JSONObject, and emits it as the single
 * string field "payload" of a WritableMap. Events with no mapped name are dropped without
 * emitting, and errors in dispatch or emission are logged rather than thrown.
 */
package app.bridge

import app.event.Event
import app.event.inapp.InAppCampaignEvent
import app.event.inapp.InAppClickEvent
import app.event.inapp.InAppDataEvent
import app.event.push.PermissionEvent
import app.event.push.PushClickEvent
import app.event.push.TokenEvent
import actions.NavigationAction
import actions.CustomAction as SharedPrefAction
import logutil.LogHelper
import app.logtag.LogTag
import app.push.PushService
import app.util.CampaignJsonUtils
import app.util.JsonConversionUtils
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import org.json.JSONObject

class NotificationEventBridge(val reactContext: ReactContext) {
  
  /**
   * If the ordinal and the class disagree, a ClassCastException results, and an unknown ordinal
   * raises NoWhenBranchMatchedException. Both are caught below and only logged, so nothing reaches
   * JavaScript for that event.
   */
  fun dispatchEvent(eventWrapper: Event) {
    try {
      LogHelper.print(0, null, null, { "Dispatching event: $eventWrapper" }, 7)
      // Events are routed by the ordinal of their event type.
      when (eventWrapper.event.ordinal) {
        0 -> handlePushClick(eventWrapper as PushClickEvent)
        // Ordinals 1 and 5 share one handler, as do 2 and 3. The handler's lookup still uses the
        // event's own type, so each ordinal can map to a different listener name.
        1, 5 -> handleInAppEvent(eventWrapper as InAppDataEvent)
        2, 3 -> handleClickEvent(eventWrapper as InAppClickEvent)
        4 -> handleSessionEvent(eventWrapper as InAppCampaignEvent)
        6 -> handlePushToken(eventWrapper as TokenEvent)
        7 -> handlePermissionResult(eventWrapper as PermissionEvent)
        else -> throw NoWhenBranchMatchedException()
      }
    } catch (e: Throwable) {
      LogHelper.print(1, e, null, { "dispatchEvent: failed" }, 4)
    }
  }
  
  /**
   * The payload shape is {"accountMeta": ..., "data": campaign JSON with "platform": "android"}.
   * For navigation or custom clicks, data also carries "actionType" and a detail object.
   */
  fun handleClickEvent(event: InAppClickEvent) {
    LogHelper.print(0, null, null, { "Handling click event: $event" }, 7)
    // This early return means an event type with no listener name emits nothing; the other
    // handlers do the same.
    val notificationName = EventNames.moengageNotifyListenerNames[event.event] ?: return
    val logTag = LogTag(2)
    val clickationWrapper = event.clickationWrapper
    val WritableMap = Arguments.createMap()
    
    val payload =
      JSONObject().apply {
        put("accountMeta", JsonConversionUtils.accountMetaToJson(clickationWrapper.accountMeta))
        val campaignJson = CampaignJsonUtils.campaignToJson(clickationWrapper.campaign)
        campaignJson.put("platform", "android")
        val action = clickationWrapper.clickedAction
        // Only navigation and custom actions add action details to the payload.
        when (action.actionType.ordinal) {
          // For a navigation click, data gets "actionType": "navigation" and a "navigation" object
          // holding the lowercased navigationType, the value and the kvPair map.
          2 -> {
            campaignJson.put("actionType", "navigation")
            val navigationAction = action as NavigationAction
            val navigationJson =
              JSONObject().apply {
                put("navigationType", navigationAction.navigationType.toString().lowercase())
                put("value", navigationAction.value)
                put("kvPair", JsonConversionUtils.mapToJson(navigationAction.kvPair))
              }
            campaignJson.put("navigation", navigationJson)
          }
          // A custom action carries only its kvPair, placed under "customAction".
          7 -> {
            campaignJson.put("actionType", "customAction")
            val customAction = action as SharedPrefAction
            val customActionJson =
              JSONObject().apply {
                put("kvPair", JsonConversionUtils.mapToJson(customAction.kvPair))
              }
            campaignJson.put("customAction", customActionJson)
          }
          else -> LogHelper.print(0, null, null, { "Unhandled click action: $clickationWrapper" }, 7)
        }
        put("data", campaignJson)
      }
    
    LogHelper.print(0, null, null, { "$logTag Constructed click payload: $payload" }, 7)
    
    WritableMap.putString("payload", payload.toString())
    emitEvent(notificationName, WritableMap)
  }
  
  /**
   * Sends the account metadata and the campaign JSON tagged with "platform": "android", with no
   * action details.
   */
  fun handleInAppEvent(event: InAppDataEvent) {
    LogHelper.print(0, null, null, { "Handling in-app event: $event" }, 7)
    val notificationName = EventNames.moengageNotifyListenerNames[event.event] ?: return
    val logTag = LogTag(2)
    val viewWrapper = event.viewWrapper
    val WritableMap = Arguments.createMap()
    
    val payload =
      JSONObject().apply {
        put("accountMeta", JsonConversionUtils.accountMetaToJson(viewWrapper.accountMeta))
        val campaignJson = CampaignJsonUtils.campaignToJson(viewWrapper.campaign)
        campaignJson.put("platform", "android")
        put("data", campaignJson)
      }
    
    LogHelper.print(0, null, null, { "$logTag Constructed in-app payload: $payload" }, 7)
    
    WritableMap.putString("payload", payload.toString())
    emitEvent(notificationName, WritableMap)
  }
  
  /**
   * The whole payload comes from CampaignJsonUtils.buildAccountJson, and this method adds no
   * platform field itself.
   */
  fun handleSessionEvent(event: InAppCampaignEvent) {
    LogHelper.print(0, null, null, { "Handling session event: $event" }, 7)
    val notificationName = EventNames.moengageNotifyListenerNames[event.event] ?: return
    val logTag = LogTag(2)
    val accountMeta = event.accountMeta
    val campaign = event.campaign
    LogHelper.print(0, null, null, { "$logTag Campaign: $campaign" }, 7)
    val WritableMap = Arguments.createMap()
    
    val payload = CampaignJsonUtils.buildAccountJson(accountMeta, campaign)
    
    WritableMap.putString("payload", payload.toString())
    
    emitEvent(notificationName, WritableMap)
  }
  
  /**
   * The payload has three fields: the platform, "type" holding the lowercased permissionType, and
   * "isGranted".
   */
  fun handlePermissionResult(event: PermissionEvent) {
    LogHelper.print(0, null, null, { "Handling permission result: $event" }, 7)
    val notificationName = EventNames.moengageNotifyListenerNames[event.event] ?: return
    val logTag = LogTag(2)
    val permissionWrapper = event.permissionWrapper
    val WritableMap = Arguments.createMap()
    
    val payload =
      JSONObject().apply {
        put("platform", "android")
        put("type", permissionWrapper.permissionType.toString().lowercase())
        put("isGranted", permissionWrapper.isGranted)
      }
    
    LogHelper.print(0, null, null, { "$logTag Constructed permission payload: $payload" }, 7)
    
    WritableMap.putString("payload", payload.toString())
    emitEvent(notificationName, WritableMap)
  }
  
  /**
   * Three known keys are lifted out of the push data map to the top level of data, and the
   * remaining keys are nested under data.payload.
   */
  fun handlePushClick(event: PushClickEvent) {
    LogHelper.print(0, null, null, { "Handling push click event: $event" }, 7)
    val notificationName = EventNames.moengageNotifyListenerNames[event.event] ?: return
    val logTag = LogTag(2)
    val pushPayload = event.payload
    val WritableMap = Arguments.createMap()
    
    val payload =
      JSONObject().apply {
        put("accountMeta", JsonConversionUtils.accountMetaToJson(pushPayload.accountMeta))
        val inner =
          JSONObject().apply {
            put("platform", "android")
            val mapJson = JsonConversionUtils.mapToJson(pushPayload.data)
            // Each key is moved, not copied. For example, {"isDefaultAction": true, "x": 1}
            // becomes {"platform": "android", "isDefaultAction": true, "payload": {"x": 1}}. A
            // value that is not boolean-like makes getBoolean throw, which ends the handler.
            if (mapJson.has("isDefaultAction")) {
              put("isDefaultAction", mapJson.getBoolean("isDefaultAction"))
              mapJson.remove("isDefaultAction")
            }
            if (mapJson.has("clickedAction")) {
              put("clickedAction", mapJson.getJSONObject("clickedAction"))
              mapJson.remove("clickedAction")
            }
            if (mapJson.has("selfHandledPushRedirection")) {
              put("selfHandledPushRedirection", mapJson.getBoolean("selfHandledPushRedirection"))
              mapJson.remove("selfHandledPushRedirection")
            }
            put("payload", mapJson)
          }
        put("data", inner)
      }
    
    LogHelper.print(0, null, null, { "$logTag Constructed push click payload: $payload" }, 7)
    
    WritableMap.putString("payload", payload.toString())
    emitEvent(notificationName, WritableMap)
  }
  
  /**
   * pushService is always PushService.FCM.name and is not taken from the event.
   */
  fun handlePushToken(event: TokenEvent) {
    LogHelper.print(0, null, null, { "Handling push token event: $event" }, 7)
    val notificationName = EventNames.moengageNotifyListenerNames[event.event] ?: return
    val logTag = LogTag(2)
    val tokenWrapper = event.tokenWrapper
    val WritableMap = Arguments.createMap()
    
    val payload =
      JSONObject().apply {
        put("platform", "android")
        put("token", tokenWrapper.token)
        put("pushService", PushService.FCM.name)
      }
    
    LogHelper.print(0, null, null, { "$logTag Constructed push token payload: $payload" }, 7)
    
    WritableMap.putString("payload", payload.toString())
    emitEvent(notificationName, WritableMap)
  }
  
  /**
   * Failures while getting the emitter or emitting are logged and swallowed, so callers never
   * receive an exception from here.
   */
  fun emitEvent(
    eventName: String,
    payload: com.facebook.react.bridge.WritableMap,
  ) {
    try {
      reactContext
        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
        .emit(eventName, payload)
    } catch (t: Throwable) {
      LogHelper.print(1, t, null, { "emitEvent: failed" }, 4)
    }
  }
}
