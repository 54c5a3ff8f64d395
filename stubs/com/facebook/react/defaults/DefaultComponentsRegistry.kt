// Stands in for React Native's com.facebook.react.defaults.DefaultComponentsRegistry (react-android AAR).
package com.facebook.react.defaults

import com.facebook.react.fabric.ComponentFactory

object DefaultComponentsRegistry {
  /** Registers the native component descriptors, of which there are none under the JVM. */
  @JvmStatic
  fun register(componentFactory: ComponentFactory) {
  }
}
