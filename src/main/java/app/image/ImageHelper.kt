/*
 * Groups three independent helpers. The first decodes a byte array into a bitmap rotated by its
 * EXIF orientation. The second is a global native-library loader that must be set through
 * initNativeLoader before loadNativeLibrary is called. The third flushes a shared session
 * repository that is resolved lazily from ComponentRegistry. Both loader methods read and write
 * nativeLoader while synchronized on the ImageHelper class.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import app.bridge2.ComponentRegistry
import db.RemoteRepository
import db.RemoteRepositoryImpl
import db.SharedSessionRepository
import exif.ExifReader
import java.io.ByteArrayInputStream
import media.MediaParseException

object ImageHelper {
    @JvmField
    var nativeLoader: NativeLoaderDelegate? = null

    /**
     * Only the first size bytes are decoded, while the EXIF reader sees the whole array. Example:
     * an orientation of 90 turns a 400x300 bitmap into a new 300x400 one. With an orientation of
     * 0, the decoded bitmap is returned unchanged.
     */
    @JvmStatic
    fun decodeOrientedBitmap(bytes: ByteArray, size: Int): Bitmap {
        // Decode bitmap
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, size)
            ?: throw MediaParseException.fromCause(IllegalStateException(), "Could not decode image data")

        // Read the EXIF data from the raw bytes
        val exif = ByteArrayInputStream(bytes).use { ExifReader(it) }

        // Rotation given by the EXIF orientation
        val roundedOrientation = exif.rotationDegrees()

        // Rotation is necessary
        if (roundedOrientation != 0) {
            val orientationDegrees = roundedOrientation
            return Matrix().let {
                it.postRotate(orientationDegrees.toFloat())
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, it, false)
            }
        }

        return bitmap
    }

    /**
     * Initialize the global native loader.  Calls made after it has been set are ignored.
     */
    @JvmStatic
    fun initNativeLoader(loader: NativeLoaderDelegate) {
        // If a loader is already set at the first check, the call returns with no change. The
        // throw fires only when a loader is set between the two locked blocks.
        if (synchronized(ImageHelper::class.java) { nativeLoader == null }) {
            synchronized(ImageHelper::class.java) {
                if (nativeLoader != null) {
                    throw IllegalStateException("Cannot re-initialize NativeLoader.")
                }

                nativeLoader = loader
            }
        }
    }

    /**
     * Loads a native library with the currently configured delegate.
     *
     * @param libraryName The native library to load.
     */
    @JvmStatic
    fun loadNativeLibrary(libraryName: String): Boolean {
        val loader = synchronized(ImageHelper::class.java) {
            nativeLoader
                ?: throw IllegalStateException("NativeLoader has not been initialized.  To use standard native library loading, call NativeLoader.init(new SystemDelegate()).")
        }
        // The delegate is read under the lock, but loadLibrary runs outside it.
        return loader.loadLibrary(libraryName)
    }

    lateinit var sharedSessionRepository: SharedSessionRepository

    @JvmStatic
    fun flushSharedSession() {
        try {
            // The repository is resolved on the first call. Any failure here, including a cast
            // mismatch, is swallowed, and the field stays uninitialized, so the next call tries
            // again.
            if (!this::sharedSessionRepository.isInitialized) {
                sharedSessionRepository = (ComponentRegistry
                    .getInstance()
                    .get(RemoteRepository::class.java) as RemoteRepositoryImpl)
                    .sharedSessionProvider
                    .get() as SharedSessionRepository
            }

            if (sharedSessionRepository.isActive) {
                sharedSessionRepository.flush()
            }
        } catch (e: Exception) {
            // Failures are ignored
        }
    }
}
