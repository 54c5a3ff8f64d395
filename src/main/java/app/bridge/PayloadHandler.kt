/*
 * Stores a payload string through a PayloadStore, passing it the application context. Any failure
 * is logged and swallowed, so callers never see an exception.
 */
package app.bridge

import android.content.Context
import app.core.PayloadStore
import logutil.LogHelper
import com.facebook.react.bridge.ReactApplicationContext

class PayloadHandler(val reactContext: ReactApplicationContext) {
  /**
   * The store receives this application context rather than the React context.
   */
  val appContext: Context = reactContext.applicationContext
  val payloadStore = PayloadStore()
  
  init {
    TrackerStopper(this)
  }
  
  fun savePayload(payload: String) {
    try {
      LogHelper.print(0, null, null, { "Saving payload: $payload" }, 7)
      payloadStore.processPayload(appContext, payload)
    } catch (e: Throwable) {
      LogHelper.print(1, e, null, { "savePayload: failed" }, 4)
    }
  }
}
