// Stands in for MoEngage's React Native plugin (react-native-moengage)'s com.moengage.react.MoEReactBridge (an AAR, outside Maven's class path): its name and constructor.
package com.moengage.react

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

class MoEReactBridge(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  override fun getName() = "MoEReactBridge"
}
