// Stands in for MoEngage's React Native plugin (react-native-moengage)'s com.moengage.react.MoEReactBridge (an AAR,
// outside Maven's class path): the module JS calls. It joins the plugin code the first commit holds to the host: the
// SDK's events go to JS through app.bridge.NotificationEventBridge over this module's context (the push token as it
// changes), and JS's deleteUser runs the core's user deletion (androidx.camera.core.processing.m_2 kind 22), settling
// the promise through app.bridge.DeletionCompleteListener.
package com.moengage.react

import app.bridge.DeletionCompleteListener
import app.bridge.NotificationEventBridge
import app.event.push.TokenEvent
import app.inapp.dispatch.PushToken
import app.push.PushService
import app.push.tasks.PushListeners
import app.util.JsonConversionUtils
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import core.SdkInstanceManager
import coreutils.CoreUtils
import integration.IntegrationStore
import org.json.JSONObject

class MoEReactBridge(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  private val eventBridge = NotificationEventBridge(reactContext)

  init {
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
}
