/*
 * Bridges push notifications, performance traces and HTTP cache clearing to React Native
 * JavaScript. When the host activity receives a new intent, its extras are filtered to bridge-safe
 * types and emitted as an "onNotificationTap" event. Promise-based methods fetch the messaging
 * token and clear the HTTP cache. Traces are stopped by key through a map in the companion object,
 * and a sync can be scheduled when the integration registry holds an instance.
 */
package com.belnerex

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.reports.sync.SyncScheduler
import app.reports.sync.SyncTrigger
import app.util.HttpClientHolder
import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.metrics.Trace
import http.Cache
import http.ClientConfig
import http.SharedClient
import core.SdkInstanceManager as IntegrationRegistry
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import tracing.TraceFactory

class FirebaseModule(reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext), ActivityEventListener {
  init {
    // Registering here is what makes onNewIntent run for intents delivered to the host activity.
    reactContext.addActivityEventListener(this)
  }

  /**
   * JavaScript reaches this module under this name through NativeModules.
   */
  override fun getName() = "Firebase"

  override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
  }

  override fun onNewIntent(intent: Intent) {
    val extras = intent.extras

    // An intent without extras emits nothing.
    extras?.let {
      // Only Strings, numbers, Booleans, their primitive arrays and String arrays survive, so the
      // map built next holds only those types.
      val filteredBundle = filterBundleForReactNative(it)

      val rnBundle = Arguments.makeNativeMap(filteredBundle)

      // The payload wraps the extras, e.g. extras {id:"7", count:2} arrive in JavaScript as
      // {data:{id:"7", count:2}}.
      val dataMap = WritableNativeMap()
      dataMap.putMap("data", rnBundle)

      reactApplicationContext
        .getJSModule(RCTDeviceEventEmitter::class.java)
        .emit("onNotificationTap", dataMap)
    }
  }

  private fun filterBundleForReactNative(bundle: Bundle): Bundle {
    val filteredBundle = Bundle()

    val keys = bundle.keySet()

    for (key in keys) {
      val value = bundle.get(key)

      when(value) {
        is String -> filteredBundle.putString(key, value)
        is Int -> filteredBundle.putInt(key, value)
        is Long -> filteredBundle.putLong(key, value)
        is Float -> filteredBundle.putFloat(key, value)
        is Double -> filteredBundle.putDouble(key, value)
        is Boolean -> filteredBundle.putBoolean(key, value)
        is IntArray -> filteredBundle.putIntArray(key, value)
        is LongArray -> filteredBundle.putLongArray(key, value)
        is FloatArray -> filteredBundle.putFloatArray(key, value)
        is DoubleArray -> filteredBundle.putDoubleArray(key, value)
        is BooleanArray -> filteredBundle.putBooleanArray(key, value)
        is Array<*> -> {
          // An empty array passes this check and is kept as an empty String array, while a mixed
          // array is dropped entirely.
          if (value.all { it is String }) {
            @Suppress("UNCHECKED_CAST")
            filteredBundle.putStringArray(key, value as Array<String>)
          } else {
            Log.d("FirebaseModule", "Skipping non-String array key: $key")
          }
        }
        else -> {
          // Nested Bundles, Parcelables and null values end up here and are left out; for null the
          // logged type is "null".
          Log.d("FirebaseModule", "Skipping non-serializable key: $key, Type: ${value?.javaClass?.name}")
        }
      }
    }

    return filteredBundle
  }

  private fun sendEvent(
    reactContext: ReactContext,
    eventName: String,
    params: Int?,
  ) {
    reactContext
      .getJSModule(RCTDeviceEventEmitter::class.java)
      .emit(eventName, params)
  }

  @ReactMethod
  fun receiveFirebaseTokenAndroid(promise: Promise) {
    try {
      // The token arrives asynchronously, so the promise is settled inside the listener, not
      // before the method returns.
      FirebaseMessaging
        .getInstance()
        .token
        .addOnCompleteListener { task ->
          if (!task.isSuccessful) {
            Log.w("FirebaseModule", "Exception while registering FCM token.", task.exception)
            // The task's own exception is only logged, and JavaScript receives a generic error
            // instead.
            promise.reject(
              "registering FCM error",
              Exception("Exception while registering FCM token."),
            )
            // Returning here stops resolve from also running on the already rejected promise.
            return@addOnCompleteListener
          }
          promise.resolve(task.result)
        }
    } catch (e: Exception) {
      // This catches only errors thrown while starting the request; later failures arrive through
      // the task.
      promise.reject("Create Event Error", e)
    }
  }

  @ReactMethod
  fun startTrace(
    name: String,
    key: String,
  ) {
    TraceFactory.begin(name, key)
  }

  @ReactMethod
  fun stopTrace(key: String) {
    // Removing before stopping means a key is stopped at most once, and an unknown key does
    // nothing.
    traces.remove(key)?.stop()
  }

  @ReactMethod
  fun syncMoEngageInteractionData() {
    // The call is a silent no-op while the registry has no instance.
    val instance = IntegrationRegistry.sdkInstance ?: return
    SyncScheduler.schedule(reactApplicationContext, instance, SyncTrigger.SYNC_INTERACTION_DATA_METHOD_TRIGGERED)
  }

  // Clears the shared HTTP client's cache and connections, then the on-disk "http-cache" directory.
  @ReactMethod
  fun clearHttpCache(promise: Promise) {
    try {
      // A missing client is created and stored, so the eviction below always has a client to work
      // on.
      var client = HttpClientHolder.client
      if (client == null) {
        val config: ClientConfig = HttpClientHolder.createConfig()
        client = SharedClient(config)
        HttpClientHolder.client = client
      }
      client.cache?.evictAll()
      client.connectionPool.evictAll()
      // This cancels queued and running calls on the shared client.
      client.dispatcher.cancelAll()
    } catch (e: Exception) {
      // A failure here is only logged, and the on-disk clearing still runs.
      Log.w("FirebaseModule", "Shared OkHttpClient clear partial failure", e)
    }
    try {
      val cacheDir = File(reactApplicationContext.cacheDir, "http-cache")
      if (cacheDir.exists()) {
        // The size is 10 × 1024 × 1024 = 10,485,760 bytes, and use closes the cache after
        // evicting.
        val cache = Cache(cacheDir, 10L * 1024 * 1024)
        cache.use { it.evictAll() }
      }
    } catch (e: Exception) {
      // Returning keeps resolve from running after the rejection.
      promise.reject("CLEAR_HTTP_CACHE", e.message, e)
      return
    }
    try {
      promise.resolve(true)
    } catch (e: Exception) {
      promise.reject("CLEAR_HTTP_CACHE", e.message, e)
    }
  }

  companion object {
    /**
     * The map is a single static instance shared by all module instances and is safe for
     * concurrent access from different threads.
     */
    @JvmField
    val traces = ConcurrentHashMap<String, Trace>()
  }
}
