// Stands in for React Native's com.facebook.react.bridge.BridgeReactContext (react-android AAR):
// the application context of the bridge-based React runtime.
package com.facebook.react.bridge

import android.content.Context

open class BridgeReactContext(context: Context) : ReactApplicationContext(context)
