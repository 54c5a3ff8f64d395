// Stands in for React Native's com.facebook.react.defaults.DefaultReactHostDelegate (react-android AAR).
package com.facebook.react.defaults

import com.facebook.react.ReactPackage
import com.facebook.react.ReactPackageTurboModuleManagerDelegate
import com.facebook.react.bridge.JSBundleLoader
import com.facebook.react.runtime.hermes.HermesInstance

/** What a host is built from: the bundle, the packages, the JS runtime and the exception handler. */
class DefaultReactHostDelegate(
  val jsBundleLoader: JSBundleLoader,
  val reactPackages: List<ReactPackage>,
  val jsRuntimeFactory: HermesInstance,
  val exceptionHandler: (Exception) -> Unit,
  val turboModuleManagerDelegateBuilder: ReactPackageTurboModuleManagerDelegate.Builder,
)
