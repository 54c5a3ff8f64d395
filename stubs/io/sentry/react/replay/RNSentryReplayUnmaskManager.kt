// Stands in for @sentry/react-native's io.sentry.react.replay.RNSentryReplayUnmaskManager (an AAR, outside Maven's class path): its name and constructor.
package io.sentry.react.replay

import com.facebook.react.uimanager.ViewManager

class RNSentryReplayUnmaskManager : ViewManager<Any, Any>() {
  override fun getName() = "RNSentryReplayUnmask"
}
