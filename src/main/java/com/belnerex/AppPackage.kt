/*
 * Gives React Native the app's native modules, each built on the shared application context, and
 * no view managers.
 */
package com.belnerex

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/** The app's own JS modules: EncryptionModule and FirebaseModule. */
class AppPackage : ReactPackage {
  /**
   * Makes new module instances on every call and returns them in this order.
   */
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
    listOf(EncryptionModule(reactContext), FirebaseModule(reactContext))

  /**
   * This package adds no native UI components.
   */
  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}
