// Stands in for react-native-webview's com.reactnativecommunity.webview.RNCWebViewModule (an AAR, outside Maven's class path): its name and constructor.
package com.reactnativecommunity.webview

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

class RNCWebViewModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  override fun getName() = "RNCWebViewModule"
}
