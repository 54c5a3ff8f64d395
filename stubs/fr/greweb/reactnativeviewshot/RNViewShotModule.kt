// Stands in for react-native-view-shot's fr.greweb.reactnativeviewshot.RNViewShotModule (an AAR, outside Maven's class path): its name and constructor.
package fr.greweb.reactnativeviewshot

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

class RNViewShotModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  override fun getName() = "RNViewShot"
}
