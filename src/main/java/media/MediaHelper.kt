/*
 * Companion functions handle image files for React Native. They resolve a file or content Uri to a
 * File, turn its EXIF orientation into degrees, copy EXIF tags, create a temp file in whichever
 * cache directory has more free space, compress a Bitmap by MIME type, and build a WritableMap
 * describing the result. A file from createTempImageFile can be written by compressBitmap, given
 * tags by copyExifData and then described by createImageInfo. Instances carry only the integer
 * kind, which get() switches on; the other overrides return fixed names or null, or do nothing.
 */
package media

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64

import androidx.core.view.A_2

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.common.SurfaceDelegate
import com.facebook.react.common.SurfaceDelegateFactory
import com.facebook.react.runtime.ReactHostImpl
import com.google.android.gms.internal.measurement.V1_2
import com.google.android.gms.internal.measurement.X1
import com.google.android.gms.internal.measurement.g1_2
import com.google.android.gms.internal.measurement.i1_2

import events.EventDescriptor

import exif.ExifEditor

import framework.FrameworkOpenHelper

import imaging.ImageEditorConstants

import io.CloseHelper

import logging.Logger

import measurement.FlagSupplier

import providers.ValueProvider

import references.ValueReleaser

import sqlite.OpenHelper
import sqlite.OpenHelperConfiguration
import sqlite.OpenHelperFactory

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

import kotlin.collections.H_2

/**
 * kind is fixed at construction; the secondary constructors set 19 and 4, both of which fall to
 * the else branch of get().
 */
class MediaHelper(@JvmField val kind: Int) :
  ValueProvider,
  EventDescriptor,
  OpenHelperFactory,
  A_2,
  SurfaceDelegateFactory,
  FlagSupplier,
  ValueReleaser {

  constructor(
    class2ContextualFactory: H_2,
    polyBase2Serializers: H_2,
    polyBase2DefaultSerializerProvider: H_2,
    polyBase2NamedSerializers: H_2,
    polyBase2DefaultDeserializerProvider: H_2
  ) : this(19)

  constructor(impl: ReactHostImpl) : this(4)

  companion object {
    // The five shared instances differ only in kind, 12 through 16, and each selects its own
    // branch of get(); kind 16 reaches the else branch.
    @JvmField
    val SGTM_UPLOAD_BACKOFF_HTTP_CODES = MediaHelper(12)

    @JvmField
    val STALE_DATA_DELETION_INTERVAL = MediaHelper(13)

    @JvmField
    val MAX_EVENT_PARAMETER_VALUE_LENGTH = MediaHelper(14)

    @JvmField
    val BUNDLE_FOR_ALL_APPS_ON_BACKGROUNDED = MediaHelper(15)

    @JvmField
    val ENABLE_TRIGGER_REDACTION = MediaHelper(16)

    // Returns false on a thread with no Looper, because myLooper() is then null while the main
    // Looper is not.
    @JvmStatic
    fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()

    @JvmStatic
    @Throws(IOException::class)
    fun getFileFromUri(context: Context, uri: Uri): File? = when (uri.scheme) {
      ContentResolver.SCHEME_FILE -> uri.path?.let { File(it) }
      ContentResolver.SCHEME_CONTENT -> context
        .contentResolver
        .query(
          uri,
          arrayOf(MediaStore.Images.ImageColumns.DATA),
          null,
          null,
          null
        )
        ?.use { cursor ->
          if (!cursor.moveToFirst()) return null
          val path = cursor.getString(0)
          if (TextUtils.isEmpty(path)) null else File(path)
        }

      else -> null
    }

    @JvmStatic
    @Throws(IOException::class)
    fun getExifRotation(context: Context, uri: Uri): Int {
      // A Uri that cannot be resolved to a File counts as no rotation.
      val sourceFile = getFileFromUri(context, uri) ?: return 0
      // EXIF orientation values 3, 6 and 8 denote rotations of 180, 90 and 270 degrees; every
      // other value gives 0.
      return when (ExifEditor(sourceFile.absolutePath).readIntAttribute(1, "Orientation")) {
        3 -> 180
        6 -> 90
        8 -> 270
        else -> 0
      }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun copyExifData(context: Context, currentUri: Uri, outputFile: File) {
      // newExif wraps the source Uri's file and originalExif wraps outputFile, so tags flow from
      // the Uri into outputFile.
      val newExif = getFileFromUri(context, currentUri)
        ?.let { file -> ExifEditor(file.absolutePath) }

      if (newExif == null) {
        Logger.v("ReactNative", "Couldn't get real path for uri: $currentUri")
        return
      }

      val originalExif = ExifEditor(outputFile.absolutePath)
      for (attribute in ImageEditorConstants.EXIF_ATTRIBUTES) {
        // Attributes the source lacks are skipped, so the output keeps its own value for them.
        val value: String = newExif.readAttribute(attribute) ?: continue
        originalExif.writeAttribute(attribute, value)
      }
      originalExif.save()
    }

    @JvmStatic
    @Throws(IOException::class)
    fun createTempImageFile(context: Context, mimeType: String): File {
      val cacheDir = context.externalCacheDir
      val cacheDir2 = context.cacheDir

      if (cacheDir == null && cacheDir2 == null)
        throw IOException("No cache directory available")

      // Picks the directory with more free space; on a tie the internal cacheDir wins, e.g. 100 MB
      // free on both gives the internal one.
      val bestDir = when {
        cacheDir == null -> cacheDir2
        cacheDir2 == null -> cacheDir
        cacheDir.freeSpace > cacheDir2.freeSpace -> cacheDir
        else -> cacheDir2
      }

      // Any MIME type other than PNG or WebP gets a .jpg name, matching the JPEG fallback in
      // compressBitmap.
      val extension = when (mimeType) {
        "image/png" -> ".png"
        "image/webp" -> ".webp"
        else -> ".jpg"
      }
      return File.createTempFile("ReactNative_cropped_image_", extension, bestDir)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun compressBitmap(
      bitmap: Bitmap,
      mimeType: String,
      outputFile: File,
      quality: Int
    ) {
      val fileOutputStream = FileOutputStream(outputFile)
      fileOutputStream.use {
        // Use new WebP format if supported
        val webpFormat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
          // WEBP is deprecated from Android 11 (API 30), where WEBP_LOSSY takes its place.
          Bitmap.CompressFormat.WEBP_LOSSY
        else
          Bitmap.CompressFormat.WEBP

        val format = when (mimeType) {
          "image/png" -> Bitmap.CompressFormat.PNG
          "image/webp" -> webpFormat
          else -> Bitmap.CompressFormat.JPEG
        }

        // quality is passed through unchanged; Android ignores it for PNG.
        bitmap.compress(format, quality, it)
      }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun createImageInfo(
      file: File,
      bitmap: Bitmap,
      mimeType: String,
      includeBase64: Boolean
    ): WritableMap {
      val params = Arguments.createMap()
      params.putString("path", file.absolutePath)
      params.putString("uri", Uri.fromFile(file).toString())
      params.putString("name", file.name)
      params.putInt("size", file.length().toInt())
      params.putInt("width", bitmap.width)
      params.putInt("height", bitmap.height)
      params.putString("type", mimeType)

      // The file is read back after writing, so the base64 holds the saved bytes rather than the
      // Bitmap's pixels; NO_WRAP keeps it on one line.
      if (includeBase64) {
        val fileInputStream = FileInputStream(file)
        val bytes = ByteArray(file.length().toInt())
        fileInputStream.read(bytes)
        fileInputStream.close()

        val base64 =
          Base64.encodeToString(bytes, Base64.NO_WRAP)
        params.putString("base64", base64)
      }

      return params
    }
  }

  override fun b(s: Int, from: Int, to: Int, isValid: Boolean) {}

  /**
   * Kinds 12 to 15 each call g1_2.e.get() and then read the i1_2.a entry with the matching name
   * string, casting to String, Long, Int (narrowed from Long) or Boolean; any other kind,
   * including 16, 19 and 4, calls V1_2.e.get() and reads the X1.a entry as a Boolean.
   */
  override fun get(): Any = when (kind) {
    12 -> {
      g1_2.e.get()
      i1_2.a
        .h(
          45,
          "measurement.sgtm.upload.backoff_http_codes",
          "404,429,503,504"
        )
        .get() as String
    }

    13 -> {
      g1_2.e.get()
      i1_2.a
        .f(
          53,
          86400000L,
          "measurement.upload.stale_data_deletion_interval"
        )
        .get() as Long
    }

    14 -> {
      g1_2.e.get()
      (i1_2.a
        .f(
          19,
          500L,
          "measurement.upload.max_event_parameter_value_length"
        )
        .get() as Long).toInt()
    }

    15 -> {
      g1_2.e.get()
      i1_2.a
        .a(
          2,
          "measurement.config.bundle_for_all_apps_on_backgrounded",
          true
        )
        .get() as Boolean
    }

    else -> {
      V1_2.e.get()
      X1.a
        .a(
          7,
          "measurement.rb.attribution.enable_trigger_redaction",
          true
        )
        .get() as Boolean
    }
  }

  /**
   * The cast of the name throws if the configuration holds a null name (an in-memory database).
   */
  override fun createInstance(configuration: OpenHelperConfiguration): OpenHelper {
    val context = configuration.context
    return FrameworkOpenHelper(
      context,
      configuration.name as String,
      configuration.callback,
      configuration.useNoBackupDirectory,
      configuration.allowDataLossOnRecovery
    )
  }

  override fun createSurfaceDelegate(name: String): SurfaceDelegate? = null
  override fun getEventHandlerName() = "onDidAppear"
  override fun e(i1: Int, i2: Int, i3: Int, i4: Int) {}
  override fun getEventName() = "topDidAppear"

  /**
   * A null or non-Closeable argument makes the cast throw before the try; an IOException from
   * closing is caught and dropped.
   */
  override fun release(file: Any?) {
    val closeable = file as Closeable
    try {
      CloseHelper.close(closeable)
    } catch (e: IOException) {
    }
  }
}
