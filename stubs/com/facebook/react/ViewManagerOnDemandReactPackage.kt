// Stands in for React Native's com.facebook.react.ViewManagerOnDemandReactPackage (react-android AAR).
package com.facebook.react

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/** A package that makes its view managers one at a time, by name, when they are first asked for. */
interface ViewManagerOnDemandReactPackage {
    fun getViewManagerNames(reactContext: ReactApplicationContext): Collection<String>?

    fun createViewManager(reactContext: ReactApplicationContext, viewManagerName: String): ViewManager<*, *>?
}
