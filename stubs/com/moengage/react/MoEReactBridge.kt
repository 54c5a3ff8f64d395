// Stands in for MoEngage's React Native plugin (react-native-moengage)'s com.moengage.react.MoEReactBridge (an AAR,
// outside Maven's class path): the module JS calls. It joins the plugin code the first commit holds to the host: the
// SDK's events go to JS through app.bridge.NotificationEventBridge over this module's context (a click on the SDK's
// notification, through the plugin's push listener, an in-app campaign shown or dismissed, its navigation and custom
// actions (the plugin's in-app click listener), the answer to the notification permission request and the push token
// as it changes), JS's report of a self-handled campaign shown goes to the in-app module (selfHandledShown), JS's deleteUser runs the core's user deletion (androidx.camera.core.processing.m_2 kind 22), settling
// the promise through app.bridge.DeletionCompleteListener, JS's getUserAttributes reads them (m_2 kind 25), and JS's trackEvent and setUserAttribute payloads are read by
// app.payload.PayloadParser and tracked by the core (the event; core.data.AttributeTask for the attribute); so are
// JS's app status (tracked, m_2 kind 23), data tracking opt-out (kept for the workspace), and the pushes and push tokens
// JS receives (handled and saved as the app's messaging service handles them); JS's storeFeatureStatus turns the workspace's SDK
// off or on (the core controller's disableSdk / enableSdk, inapp2.InAppController). JS's in-app calls reach inapp.SdkCoreHelper
// (getSelfHandledInApp, its campaign to JS through NotificationEventBridge; setAppContext, resetAppContext, showInApp) and the
// in-app controller (showNudge); its permission calls reach push.PushToolkit (requestPushPermission, pushPermissionResponse)
// and push2.PushHelper (updatePushPermissionRequestCount).
package com.moengage.react

import android.app.Activity
import android.os.Bundle
import app.bridge.DeletionCompleteListener
import app.event.push.PermissionEvent
import app.event.push.PushClickEvent
import app.event.push.PushClickPayload
import app.bridge.NotificationEventBridge
import app.campaign.CampaignData
import app.campaign.CampaignWrapper
import app.event.inapp.InAppCampaignEvent
import app.event.push.TokenEvent
import app.inapp.dispatch.PushToken
import app.payload.PayloadParser
import app.push.PushService
import app.push.tasks.PushListeners
import app.util.JsonConversionUtils
import campaign.trigger.StringMessage
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.moengage.pushbase.push.PushMessageListener
import core.SdkInstanceManager
import core.data.AttributeTask
import events.EventHub
import coreutils.CoreUtils
import integration.IntegrationStore
import logging.Logger
import org.json.JSONObject
import sdkmodel.Attribute
import sdkmodel.AttributeKind

class MoEReactBridge(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  private val eventBridge = NotificationEventBridge(reactContext)

  init {
    // The plugin's push listener: a click on the SDK's notification reaches JS, then the SDK's default actions run.
    SdkInstanceManager.defaultInstance?.let { instance ->
      push2.PushInstanceCache.getPushListener(instance).pushMessageListener = object : PushMessageListener(instance.instanceMeta.instanceId) {
        override fun onNotificationClick(activity: Activity, payload: Bundle): Boolean {
          val data = payload.keySet().associateWith { payload.get(it) }
          eventBridge.dispatchEvent(PushClickEvent(PushClickPayload(CoreUtils.accountMeta(instance), data)))
          return super.onNotificationClick(activity, payload)
        }
      }
    }
    // An in-app campaign shown or dismissed reaches JS: the plugin hears the in-app module's lifecycle listeners.
    SdkInstanceManager.defaultInstance?.let { instance ->
      inapp2.InAppModuleFactory.getCache(instance).lifecycleListeners.add(inapp2.CampaignLifecycleListener { type, campaign ->
        val event = if (type == app.model.CampaignStateType.SHOWN) app.event.EventType.INAPP_SHOWN else app.event.EventType.INAPP_CLOSED
        val info = campaign.campaignInfo
        eventBridge.dispatchEvent(app.event.inapp.InAppDataEvent(event, clickdata.CampaignInfo(info.campaignData, info.accountMeta)))
      })
    }
    // A shown in-app campaign's navigation or custom action reaches JS; the SDK still acts on it.
    SdkInstanceManager.defaultInstance?.let { instance ->
      inapp2.InAppModuleFactory.cacheFor(instance).clickListener = callbacks.ClickActionListener { click ->
        val event = when (click.action.actionType) {
          inappactions.ActionType.NAVIGATE -> app.event.EventType.INAPP_NAVIGATION
          inappactions.ActionType.CUSTOM_ACTION -> app.event.EventType.INAPP_CUSTOM_ACTION
          else -> null
        }
        event?.let { eventBridge.dispatchEvent(app.event.inapp.InAppClickEvent(it, click)) }
        false
      }
    }
    // The user's answer to the notification permission request reaches JS (those given before JS listened first).
    EventHub.listener = { action -> eventBridge.dispatchEvent(PermissionEvent(action.event)) }
    synchronized(EventHub.pending) { EventHub.pending.toList().also { EventHub.pending.clear() } }
      .forEach { eventBridge.dispatchEvent(PermissionEvent(it.event)) }
    PushListeners.listeners.add(PushListeners.TokenListener { token ->
      val instance = SdkInstanceManager.defaultInstance ?: return@TokenListener
      eventBridge.dispatchEvent(TokenEvent(PushToken(CoreUtils.accountMeta(instance), token, PushService.FCM)))
    })
  }

  override fun getName() = "MoEReactBridge"

  /** Deletes the user of the payload's workspace ({"accountMeta": {"appId": ...}}); [promise] gets the outcome. */
  fun deleteUser(payload: String, promise: Promise) {
    val appId = JsonConversionUtils.parseAccountMeta(JSONObject(payload)).appId
    val instance = SdkInstanceManager.getInstance(appId)
    if (instance == null) {
      promise.reject("DELETE_USER", "No SDK instance for $appId", null)
      return
    }
    val listener = DeletionCompleteListener(promise)
    instance.taskHandler.submit(androidx.camera.core.processing.m_2(IntegrationStore.getController(instance), reactApplicationContext, listener, 22))
  }

  /** Tracks the event the payload names ({"accountMeta": ..., "data": {"eventName": ..., "eventAttributes": ...}}). */
  fun trackEvent(payload: String) {
    val event = PayloadParser.getInstance().parseEvent(JSONObject(payload))
    val instance = SdkInstanceManager.getInstance(event.accountMeta.appId) ?: return
    IntegrationStore.getController(instance).trackEvent(reactApplicationContext, event.name, event.properties)
  }

  /** Tracks the user attribute the payload names; the unique id ("USER_ATTRIBUTE_UNIQUE_ID") as the user's id. */
  fun setUserAttribute(payload: String) {
    val attribute = PayloadParser.parseUserAttribute(JSONObject(payload))
    val instance = SdkInstanceManager.getInstance(attribute.accountMeta.appId) ?: return
    val kind = if (attribute.name == "USER_ATTRIBUTE_UNIQUE_ID") 2 else 0
    val tracked = Attribute(attribute.name, attribute.value, AttributeKind.valueOf(attribute.type.name))
    instance.taskHandler.submit(AttributeTask(IntegrationStore.getController(instance).dataTracking, reactApplicationContext, tracked, kind))
  }

  /** Reads the user attributes of the payload's workspace; [promise] gets them as a JSON text, or null for an unknown one. */
  fun getUserAttributes(payload: String, promise: Promise) {
    val task = androidx.camera.core.processing.m_2(DeletionCompleteListener(promise), reactApplicationContext, jsonmodel.IdentityObject(JSONObject(payload)), 25)
    executors.MainExecutor.executor().submit(task)
  }

  /** JS's report on a self-handled campaign it was given (read by PayloadParser): an impression counts as a show. */
  fun selfHandledCallback(payload: String) {
    val callback = PayloadParser.parseCampaignCallback(JSONObject(payload))
    if (callback.type == app.events.CallbackType.IMPRESSION) {
      inapp.SdkCoreHelper.selfHandledShown(reactApplicationContext, selfhandled.SelfHandledData(selfhandled.SelfHandledCampaign(callback.campaign.meta.campaignId)))
    }
  }

  /** JS's report that the app was installed or updated (read by PayloadParser): the core tracks it (m_2 kind 23). */
  fun setAppStatus(payload: String) {
    val status = PayloadParser.parseAppStatus(JSONObject(payload))
    val instance = SdkInstanceManager.getInstance(status.accountMeta!!.appId) ?: return
    instance.taskHandler.submit(androidx.camera.core.processing.m_2(IntegrationStore.getController(instance), reactApplicationContext, status.appStatus, 23))
  }

  /** JS's data tracking opt-out or opt-in (read by PayloadParser), kept for the workspace. */
  fun optOutDataTracking(payload: String) {
    val optOut = PayloadParser.parseOptOut(JSONObject(payload))
    val instance = SdkInstanceManager.getInstance((optOut.primary as coreutils.AccountMeta).appId) ?: return
    if (optOut.secondary == app.optout.OptOutType.DATA_TRACKING) {
      inapp2.InAppController(instance, 0).setDataTrackingOptOut(reactApplicationContext, optOut.flag)
    }
  }

  /** A push JS received (read by PayloadParser), handled as the app's messaging service handles one. */
  fun passPushPayload(payload: String) {
    val message = PayloadParser.parsePushMessage(JSONObject(payload))
    @Suppress("UNCHECKED_CAST")
    app.platform.PlatformAdapter(0).handlePushPayload(reactApplicationContext, message.first as Map<String, String>)
  }

  /** A push token JS received (read by PayloadParser), saved as the app's messaging service saves a new one. */
  fun passPushToken(payload: String) {
    val token = PayloadParser.parseToken(JSONObject(payload))
    val instance = SdkInstanceManager.getInstance(token.accountMeta.appId) ?: return
    val tokenHandler = app.push.tasks.SdkInstanceRegistry.forInstance(instance)
    tokenHandler.sdkInstance.taskHandler.submit(app.push.tasks.FcmTaskRunnable(reactApplicationContext, tokenHandler, token.token, "App", 0))
  }

  /** Hands JS the payload's workspace's self-handled campaign ("MoEInAppCampaignSelfHandled"; none: empty "data"). */
  fun getSelfHandledInApp(payload: String) {
    val accountMeta = JsonConversionUtils.parseAccountMeta(JSONObject(payload))
    inapp.SdkCoreHelper(0).getSelfHandledInApp(reactApplicationContext, accountMeta.appId) { wrapper ->
      val campaign = wrapper?.let { CampaignWrapper(it.meta, it.accountMeta, CampaignData(it.data.templateId.orEmpty(), it.data.timestamp, it.data.screenInfo)) }
      eventBridge.dispatchEvent(InAppCampaignEvent(accountMeta, campaign))
    }
  }

  /** Sets the contexts of the payload's workspace ({"accountMeta": ..., "data": {"contexts": [...]}}). */
  fun setAppContext(payload: String) {
    Logger.print(message = StringMessage(payload, 20))
    val json = JSONObject(payload)
    val contexts = json.getJSONObject("data").getJSONArray("contexts")
    inapp.SdkCoreHelper.setContext(JsonConversionUtils.parseAccountMeta(json).appId, (0 until contexts.length()).map { contexts.getString(it) }.toSet())
  }

  /** Clears the contexts of the payload's workspace. */
  fun resetAppContext(payload: String) {
    Logger.print(message = StringMessage(payload, 17))
    inapp.SdkCoreHelper.resetContext(JsonConversionUtils.parseAccountMeta(JSONObject(payload)).appId)
  }

  /** Shows the payload's workspace's eligible in-app campaign. */
  fun showInApp(payload: String) {
    inapp.SdkCoreHelper(0).showInApp(reactApplicationContext, JsonConversionUtils.parseAccountMeta(JSONObject(payload)).appId)
  }

  /** Shows a nudge of the payload's workspace at its position ({"data": {"position": "bottom"}}; "any" for any). */
  fun showNudge(payload: String) {
    Logger.print(message = StringMessage(payload, 23))
    val json = JSONObject(payload)
    val instance = SdkInstanceManager.getInstance(JsonConversionUtils.parseAccountMeta(json).appId) ?: return
    val position = positions.InAppPosition.valueOf(json.getJSONObject("data").getString("position").uppercase())
    inapp2.InAppModuleFactory.getController(instance).showNudgeAtPosition(reactApplicationContext, position)
  }

  /** Asks the user for the notification permission (the SDK's PermissionActivity, flow "self"). */
  fun requestPushPermission() {
    push.PushToolkit.initWithSelfFlow(reactApplicationContext)
  }

  /** The user's answer to a notification permission request JS made ({"data": {"isGranted": ..., "type": "push"}}). */
  fun pushPermissionResponse(payload: String) {
    Logger.print(message = StringMessage(payload, 16))
    push.PushToolkit(0).handlePushPermission(reactApplicationContext, JSONObject(payload).getJSONObject("data").getBoolean("isGranted"))
  }

  /** Adds the payload's count ({"data": {"count": ...}}) to the notification permission requests made. */
  fun updatePushPermissionRequestCount(payload: String) {
    Logger.print(message = StringMessage(payload, 26))
    push2.PushHelper(0).updatePushPermissionRequestCount2(reactApplicationContext, JSONObject(payload).getJSONObject("data").getInt("count"))
  }

  /** Turns the payload's workspace's SDK off or on ({"data": {"isSdkEnabled": false}}). */
  fun storeFeatureStatus(payload: String) {
    Logger.print(message = StringMessage(payload, 24))
    val json = JSONObject(payload)
    val instance = SdkInstanceManager.getInstance(JsonConversionUtils.parseAccountMeta(json).appId) ?: return
    val controller = inapp2.InAppController(instance, 0)
    if (json.getJSONObject("data").getBoolean("isSdkEnabled")) controller.enableSdk(reactApplicationContext, false)
    else controller.disableSdk(reactApplicationContext, false)
  }
}
