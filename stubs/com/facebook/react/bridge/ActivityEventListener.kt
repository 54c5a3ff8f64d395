// Stands in for React Native's com.facebook.react.bridge.ActivityEventListener (react-android AAR).
package com.facebook.react.bridge

import android.app.Activity
import android.content.Intent

/** Told of activity results and of new intents the host receives. */
interface ActivityEventListener {
  fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)

  fun onNewIntent(intent: Intent)
}
