// Stands in for react-native-vector-icons's com.oblador.vectoricons.VectorIconsModule (an AAR, outside Maven's class path): its name and constructor.
package com.oblador.vectoricons

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

class VectorIconsModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  override fun getName() = "RNVectorIcons"
}
