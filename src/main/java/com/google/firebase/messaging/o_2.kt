package com.google.firebase.messaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import java.net.URL

/** Downloads a notification's image from [url] (ImageDownload, obfuscated names). */
class o_2(@JvmField val url: URL) {
    /** The image, read on the calling thread; fails when it is over 1 MiB or can't be decoded. */
    fun a(): Bitmap {
        val bytes = url.openConnection().getInputStream().use { input ->
            val data = input.readNBytes(MAX_IMAGE_SIZE_BYTES + 1)
            if (data.size > MAX_IMAGE_SIZE_BYTES) {
                throw IOException("Image exceeds max size of $MAX_IMAGE_SIZE_BYTES")
            }
            data
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            ?: throw IOException("Failed to decode image: $url")
    }

    companion object {
        const val MAX_IMAGE_SIZE_BYTES = 1024 * 1024
    }
}
