// Stands in for react-native-webview's com.reactnativecommunity.webview.RNCWebViewManager (an AAR, outside Maven's class path): its name and constructor.
package com.reactnativecommunity.webview

import com.facebook.react.uimanager.ViewManager

class RNCWebViewManager : ViewManager<Any, Any>() {
  override fun getName() = "RNCWebView"
}
