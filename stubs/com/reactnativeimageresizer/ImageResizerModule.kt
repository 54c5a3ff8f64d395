// Stands in for @bam.tech/react-native-image-resizer's com.reactnativeimageresizer.ImageResizerModule (an AAR, outside Maven's class path): its name and constructor.
package com.reactnativeimageresizer

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

class ImageResizerModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  override fun getName() = "ImageResizer"
}
