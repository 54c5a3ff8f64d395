// Stands in for @react-native-community/image-editor's com.reactnativecommunity.imageeditor.ImageEditorModule (an AAR, outside Maven's class path): its name and constructor.
package com.reactnativecommunity.imageeditor

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.module.annotations.ReactModule

@ReactModule(name = "RNCImageEditor")
class ImageEditorModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  override fun getName() = "RNCImageEditor"
}
