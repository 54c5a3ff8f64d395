// Stands in for React Native's com.facebook.react.modules.image.ImageLoaderModule (react-android AAR): the prefetch requests it keeps by id.
package com.facebook.react.modules.image

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

class ImageLoaderModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  private val enqueuedRequests = HashMap<Int, Any>()

  override fun getName() = "ImageLoader"

  fun removeRequest(requestId: Int): Any? = synchronized(enqueuedRequests) { enqueuedRequests.remove(requestId) }
}
