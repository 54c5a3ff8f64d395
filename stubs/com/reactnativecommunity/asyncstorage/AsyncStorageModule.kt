// Stands in for @react-native-async-storage/async-storage's com.reactnativecommunity.asyncstorage.AsyncStorageModule (an AAR, outside Maven's class path): its name and constructor.
package com.reactnativecommunity.asyncstorage

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

class AsyncStorageModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  override fun getName() = "RNCAsyncStorage"
}
