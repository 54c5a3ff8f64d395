// Stands in for React Native's com.facebook.react.bridge.ModuleSpec (react-android AAR): a module
// or view manager made on demand by its provider.
package com.facebook.react.bridge

import javax.inject.Provider

class ModuleSpec private constructor(val provider: Provider<out NativeModule>, val name: String?) {
    companion object {
        /** The spec of a view manager that [provider] makes; its name is read from the manager once made. */
        @JvmStatic
        fun viewManagerSpec(provider: Provider<out NativeModule>): ModuleSpec = ModuleSpec(provider, null)
    }
}
