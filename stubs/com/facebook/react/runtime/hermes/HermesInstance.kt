// Stands in for React Native's com.facebook.react.runtime.hermes.HermesInstance (hermes-android AAR).
package com.facebook.react.runtime.hermes

/** The Hermes JS runtime factory; no JS runs under the JVM. */
class HermesInstance(val hybridData: Any) {
  companion object {
    /** Makes the runtime's native half, which stays empty under the JVM. */
    @JvmStatic
    fun initHybrid(allocInOldGenBeforeTTI: Boolean): Any = Any()
  }
}
