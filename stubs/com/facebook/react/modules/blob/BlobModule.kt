// Stands in for React Native's com.facebook.react.modules.blob.BlobModule (react-android AAR): keeps the
// blobs JS creates, by id.
package com.facebook.react.modules.blob

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

class BlobModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String = "BlobModule"
}
