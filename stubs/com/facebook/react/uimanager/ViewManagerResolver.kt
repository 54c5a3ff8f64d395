// Stands in for React Native's com.facebook.react.uimanager.ViewManagerResolver (react-android AAR).
package com.facebook.react.uimanager

/** Finds view managers by name, for the UI manager to make views with. */
interface ViewManagerResolver {
    fun getViewManager(viewManagerName: String): ViewManager<*, *>?

    fun getViewManagerNames(): Collection<String>
}
