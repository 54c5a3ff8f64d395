// Stand-in for React Native's com.facebook.react.uimanager.UIBlock (react-android, AAR only).
package com.facebook.react.uimanager

/** Work run on the UI thread with the native view hierarchy. */
fun interface UIBlock {
    fun execute(nativeViewHierarchyManager: NativeViewHierarchyManager?)
}
