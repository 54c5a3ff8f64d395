// Stands in for React Native's com.facebook.react.common.SurfaceDelegateFactory (react-android AAR).
package com.facebook.react.common

/** Makes the surface delegate for a module, or null to use React Native's own. */
interface SurfaceDelegateFactory {
    fun createSurfaceDelegate(moduleName: String): SurfaceDelegate?
}
