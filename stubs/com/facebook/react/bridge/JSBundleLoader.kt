// Stands in for React Native's com.facebook.react.bridge.JSBundleLoader (react-android AAR).
package com.facebook.react.bridge

import android.content.Context

/** Names the JS bundle the host would load; no JS runs under the JVM. */
class JSBundleLoader private constructor(val sourceUrl: String) {
  companion object {
    @JvmStatic
    fun createAssetLoader(context: Context, assetUrl: String, loadSynchronously: Boolean): JSBundleLoader =
      JSBundleLoader(assetUrl)
  }
}
