// Stands in for @sentry/react-native's io.sentry.react.RNSentryOnDrawReporterManager (an AAR, outside Maven's class path): its name and constructor.
package io.sentry.react

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class RNSentryOnDrawReporterManager(reactContext: ReactApplicationContext) : ViewManager<Any, Any>() {
  override fun getName() = "RNSentryOnDrawReporter"
}
