// Stand-in for React Native's com.facebook.react.modules.camera.ImageStoreManager (react-android,
// AAR only): reads an image URI as base64. Files and content URIs are read through the context.
package com.facebook.react.modules.camera

import android.content.Context
import android.net.Uri
import android.util.Base64
import com.facebook.react.bridge.Callback

open class ImageStoreManager(val context: Context) {
    companion object {
        /** Reads [uri] and answers [success] with its base64 text, or [error] with the message. */
        @JvmStatic
        fun a(manager: ImageStoreManager, uri: String, success: Callback, error: Callback) {
            try {
                val bytes = manager.context.contentResolver.openInputStream(Uri.parse(uri))!!.use { it.readBytes() }
                success.invoke(Base64.encodeToString(bytes, Base64.NO_WRAP))
            } catch (e: Exception) {
                error.invoke(e.message)
            }
        }
    }
}
