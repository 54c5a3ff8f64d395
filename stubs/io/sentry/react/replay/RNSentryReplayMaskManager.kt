// Stands in for @sentry/react-native's io.sentry.react.replay.RNSentryReplayMaskManager (an AAR, outside Maven's class path): its name and constructor.
package io.sentry.react.replay

import com.facebook.react.uimanager.ViewManager

class RNSentryReplayMaskManager : ViewManager<Any, Any>() {
  override fun getName() = "RNSentryReplayMask"
}
