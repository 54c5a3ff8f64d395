// Stands in for React Native's com.facebook.react.ReactPackageTurboModuleManagerDelegate (react-android AAR).
package com.facebook.react

/** Creates TurboModules from the packages in the real runtime. */
abstract class ReactPackageTurboModuleManagerDelegate {
  /**
   * Builds the delegate for a host (an abstract class in React Native). The host stand-in creates
   * the modules itself, so nothing is asked of a builder.
   */
  interface Builder
}
