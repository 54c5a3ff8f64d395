// Stands in for @sentry/react-native's io.sentry.react.RNSentryModule (an AAR, outside Maven's class path): its name and constructor.
package io.sentry.react

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

class RNSentryModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  override fun getName() = "RNSentry"
}
