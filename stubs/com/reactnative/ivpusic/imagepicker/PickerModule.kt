// Stands in for react-native-image-crop-picker's com.reactnative.ivpusic.imagepicker.PickerModule (an AAR, outside Maven's class path): its name and constructor.
package com.reactnative.ivpusic.imagepicker

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

class PickerModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  override fun getName() = "RNCImageCropPicker"
}
