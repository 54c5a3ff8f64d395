/*
 * Bundles several interface implementations behind one class. The kind value, fixed at
 * construction, picks which flag get() reads; the companion's preset instances use kinds 11 to 16,
 * and the secondary constructors use kinds 8 and 9, which fall to the default branch. The
 * companion also holds stand-alone helpers for HTTP responses and headers, a binary search over a
 * newline-separated suffix table, image downscaling to a JPEG file, and two entry points that
 * lazily create the shared PushHelper before using it. The instance methods at the end check push
 * bundles and react to a notification permission result.
 */
package push

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import androidx.recyclerview.widget.SpanPool
import attribution.AttributionService
import com.google.android.gms.internal.measurement.BooleanFlags
import com.google.android.gms.internal.measurement.FlagStore
import com.google.android.gms.internal.measurement.g1_2 as LongFlagGate
import com.google.android.gms.internal.measurement.i1_2 as LongFlags
import com.google.android.gms.internal.measurement.SdkBooleanFlags
import com.google.android.gms.internal.measurement.SdkFlagStore
import common.ArrayConstants
import common.Scheduler
import component.ServiceFactory
import config.ConfigChangeHandler
import container.ServiceContainer
import dispatch.DispatchHandler
import dispatch.FlagDefaults
import http.Cache
import http.WebSocketResponse
import http.WebSocketResponseBuilder
import logging.Logger
import media.RetrieverSourceSetter
import app.push.messages.PermissionLogMessage
import pool.ObjectFactory
import providers.ValueProvider
import push2.PushHelper
import sdk.SdkInstance
import app.util.EmojiInitializer
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.ArrayList
import java.util.UUID

class PushToolkit(@JvmField val kind: Int) : ValueProvider, ConfigChangeHandler, RetrieverSourceSetter, ObjectFactory,
	DispatchHandler, ServiceFactory {

	/**
	 * Uses kind 8; the cache argument is not kept.
	 */
	constructor(cache: Cache?) : this(8)

	/**
	 * Uses kind 9; the three expressions build or read objects whose results are discarded, so
	 * only their side effects remain.
	 */
	constructor() : this(9) {
		SpanPool(16)
		ArrayConstants.LONGS
		Scheduler()
	}

	/**
	 * Returns a new, empty ArrayList on each call, so callers never share a list.
	 */
	override fun create(): Any {
	   val objectList: ArrayList<Any> = ArrayList()
	   return objectList
   }

	companion object {

	@JvmField
	var instance: PushToolkit? = null

	/** The work push opt-in starts: the push helper is made and the SDK's channels are created. */
	@JvmStatic
	fun tasksForPushOptIn(context: Context) = initSingleton(context)

	/**
	 * get() matches each preset below by its kind: 11 reads a boolean flag, 12 to 15 read long
	 * flags, and 16 takes the default branch.
	 */
	@JvmField
	val measurementBooleanProvider = PushToolkit(11)
	@JvmField
	val retryMaxWaitProvider = PushToolkit(12)
	@JvmField
	val retryCountProvider = PushToolkit(13)
	@JvmField
	val minAdServicesVersionProvider = PushToolkit(14)
	@JvmField
	val maxBundleSizeProvider = PushToolkit(15)
	@JvmField
	val sdkBooleanFlagProvider = PushToolkit(16)

	/**
	 * Returns null for null input and the same object when it has no body; otherwise it returns a
	 * rebuilt copy whose body is set to null.
	 */
	@JvmStatic
	fun stripRequestBody(response: WebSocketResponse?): WebSocketResponse? {
	   var response: WebSocketResponse = response ?: return null
	   if (response.body() != null) {
		   val builder: WebSocketResponseBuilder = response.newBuilder()
		   builder.body(null)
		   response = builder.build()
	   }
	   return response
   }

	@JvmStatic
	fun findDomainMatch(
    suffixBytes: ByteArray,
    labelBytes: Array<ByteArray>,
    labelIndex: Int
): String? {

    // The table is one byte array of newline-terminated entries, ordered so that a byte-wise
    // comparison tells which way to search; start (inclusive) and offset (exclusive) bound the
    // bytes still being searched.
    val domainLabels = suffixBytes
    val exonameLabels = labelBytes
    var offset = domainLabels.size
    var start = 0

    // Binary search over the newline-separated entries.
    while (start < offset) {

        // The midpoint can land anywhere inside an entry, so the loop below walks back to the
        // preceding newline, or to -1 at the start of the array, which makes lineStart the first
        // byte of the entry.
        var mid = (start + offset) / 2

        // Back up to the start of the entry that contains mid.
        while (mid > -1 && domainLabels[mid] != '\n'.code.toByte()) {
            mid--
        }

        val lineStart = mid + 1
        // lineEnd counts up from 1 to the entry's terminating newline, so it ends as the entry's
        // length, which suffixLength repeats.
        var lineEnd = 1

        while (domainLabels[lineStart + lineEnd] != '\n'.code.toByte()) {
            lineEnd++
        }

        val suffixLength = lineStart + lineEnd - lineStart
        // The labels are walked from labelIndex onward. When one label runs out and more follow,
        // backoff makes the next expected byte a '.' (46), and columnIndex -1 becomes 0 after that
        // step. Example: labels ["co","uk"] against the entry "co.uk" compare c, o, '.', u and k,
        // and the loop stops when compareCount reaches 5.
        var currentLabel = labelIndex
        var backoff = false
        var columnIndex = 0
        var compareCount = 0
        var byteDiff = 0

        // Compare the labels, joined by '.', with the entry byte by byte.
        while (true) {

            val expectedByte: Int
            if (backoff) {
                expectedByte = 46
                backoff = false
            } else {
                expectedByte = exonameLabels[currentLabel][columnIndex].toInt() and 0xff
            }

            byteDiff = expectedByte - (domainLabels[lineStart + compareCount].toInt() and 0xff)
            if (byteDiff != 0) {
                break
            }

            compareCount++
            columnIndex++

            if (compareCount == suffixLength) {
                break
            }

            if (exonameLabels[currentLabel].size != columnIndex) {
                continue
            }

            if (currentLabel == exonameLabels.size - 1) {
                break
            }

            currentLabel++
            backoff = true
            columnIndex = -1
        }

        // A positive byteDiff means the labels sort after this entry, so the search continues past
        // its newline; a negative one keeps only the bytes before mid.
        if (byteDiff >= 0) {

            if (byteDiff > 0) {

                start = lineStart + lineEnd + 1
                continue

            }

            // When every compared byte matched, the remaining lengths decide the outcome: equal
            // lengths return the entry's text, more label bytes search later, and fewer search
            // earlier. In the "co.uk" example both remainders are 0, so "co.uk" is returned.
            val exceptionRemaining = suffixLength - compareCount
            var labelRemaining = exonameLabels[currentLabel].size - columnIndex

            for (i in currentLabel + 1 until exonameLabels.size) {
                labelRemaining += exonameLabels[i].size
            }

            if (labelRemaining >= exceptionRemaining) {

                if (labelRemaining <= exceptionRemaining) {

                    return String(domainLabels, lineStart, suffixLength, Charsets.UTF_8)

                }

                start = lineStart + lineEnd + 1
                continue
            }
        }

        offset = mid
    }

    return null
}

	@JvmStatic
	fun isHopByHopHeader(name: String?): Boolean {
		// Returns true only when the name equals none of these eight header names, ignoring case;
		// a null name matches none of them and so also returns true.
		return (!"Connection".equals(name, ignoreCase = true)
				&& !"Keep-Alive".equals(name, ignoreCase = true)
				&& !"Proxy-Authenticate".equals(name, ignoreCase = true)
				&& !"Proxy-Authorization".equals(name, ignoreCase = true)
				&& !"TE".equals(name, ignoreCase = true)
				&& !"Trailers".equals(name, ignoreCase = true)
				&& !"Transfer-Encoding".equals(name, ignoreCase = true)
				&& !"Upgrade".equals(name, ignoreCase = true))
	}

@JvmStatic
   @Throws(IOException::class)
   fun cropAndSaveImage(_context: Context, imgPath: String, originWidth: Int, originHeight: Int, width: Int, height: Int, quality: Int): File {
       val file: File
       // Fit the image into width x height, keeping its aspect ratio
       var targetWidth: Int
       var targetHeight: Int
       // Example: a 4000x3000 source with a 1000x1000 box becomes 1000x750 after the width step;
       // the height step shrinks it further only when the scaled height still exceeds the box.
       if (originWidth > width) {
           targetHeight = (originHeight * (width.toFloat() / originWidth)).toInt()
           targetWidth = width
       } else {
           targetWidth = originWidth
           targetHeight = originHeight
       }
       if (targetHeight > height) {
           targetWidth = (targetWidth * (height.toFloat() / targetHeight)).toInt()
           targetHeight = height
       }
       val maxSize: android.util.Pair<Int, Int> = android.util.Pair.create(targetWidth, targetHeight)
       val decodeWidth = ((maxSize.first?:0) as Number).toInt()
       val decodeHeight = (maxSize.second as Number).toInt()
       val image: Bitmap
       if (originWidth > width || originHeight > height) {
           val options = BitmapFactory.Options()
           // Largest power of two that keeps the decoded image at least the target size
           var inSampleSize = 1
           // In the example the halves are 2000x1500. inSampleSize doubles from 1 to 2 to 4 while
           // both halves divided by it stay at least 1000x750, so the file decodes at a quarter of
           // its size and is then scaled to exactly 1000x750.
           if (originWidth > decodeWidth || originHeight > decodeHeight) {
               val halfWidth = originWidth / 2
               val halfHeight = originHeight / 2
               while (halfWidth / inSampleSize >= decodeWidth && halfHeight / inSampleSize >= decodeHeight) {
                   inSampleSize *= 2
               }
           }
           options.inSampleSize = inSampleSize
           image = BitmapFactory.decodeFile(imgPath, options)
       } else {
           // When the source already fits the box, it is decoded at full size, and the target
           // computed above equals the source size.
           image = BitmapFactory.decodeFile(imgPath)
       }
       // Orientation is read from the source before writing, because a JPEG written by compress
       // holds only pixels; it is copied to the new file below unless it is normal or undefined.
       val orientation = ExifInterface(imgPath).getAttribute("Orientation")
       // The output goes to a UUID-named .jpg in the app's external Pictures directory, and the !!
       // there throws when that directory is unavailable.
       val croppedImage = Bitmap.createScaledBitmap(image, decodeWidth, decodeHeight, true)
       // Pictures Folder
       val path = _context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
       // Check if it exists
       if (!path.exists()) {
           android.util.Log.d("image-crop-picker", "Pictures Directory is not existing. Will create this directory.")
           // Create directory if not exists
           path.mkdirs()
       }
       // Create media file
       file = File(path, UUID.randomUUID().toString() + ".jpg")
       // Write file
       val out: OutputStream = BufferedOutputStream(FileOutputStream(file))
       // use closes, and so flushes, the buffered stream whether or not compress throws.
       out.use { croppedImage.compress(Bitmap.CompressFormat.JPEG, quality, it) }
       if (orientation != null && orientation != ExifInterface.ORIENTATION_NORMAL.toString() && orientation != ExifInterface.ORIENTATION_UNDEFINED.toString()) {
           val exif = ExifInterface(file.absolutePath)
           exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation)
           exif.saveAttributes()
       }
       croppedImage.recycle()
       return file
   }
   @JvmStatic
   fun initSingleton(context: Context) {
   // PushHelper.instance is read once without the lock and again under the class lock, so racing
   // callers create only one PushHelper(0), which is stored back before use; initWithSelfFlow
   // shares the same singleton.
   var currInstance = PushHelper.instance
   if (currInstance == null) {
       synchronized(PushHelper::class.java) {
           currInstance = PushHelper.instance
           if (currInstance == null) {
               currInstance = PushHelper(0)
           }
           PushHelper.instance = currInstance
       }
   }
   // Channel creation runs on every call, not only the first.
   currInstance!!.createChannelsSafely(context)
}
@JvmStatic
       fun initWithSelfFlow(context: Context) {
       var currInstance = PushHelper.instance
       if (currInstance == null) {
           synchronized(PushHelper::class.java) {
               currInstance = PushHelper.instance
               if (currInstance == null) {
                   currInstance = PushHelper(0)
               }
               PushHelper.instance = currInstance
           }
       }
       // Uses the same lazy creation as initSingleton, then requests the permission with a map
       // tagging the flow as "self".
       currInstance!!.requestNotificationPermission2(context, true, mapOf("flow" to "self"))
   }

	}

	override fun get(): Any? {
		// The bare expressions in each branch are evaluated only for their effects before the flag
		// read, and their values are discarded. Kinds 13 to 15 narrow the Long with toInt, which
		// wraps values outside the Int range, while kind 12 returns the Long unchanged. Every kind
		// not listed, including 8, 9 and 16, takes the default branch.
		when (this.kind) {
			11 -> {
				FlagStore.instance.supplier.value
				return BooleanFlags.flag.get() as Boolean
			}
			12 -> {
				FlagDefaults.flags
				LongFlagGate.instance.get()
				return LongFlags.registry.create(43, 21600000L, "measurement.sgtm.batch.retry_max_wait").get()
			}
			13 -> {
				FlagDefaults.flags
				LongFlagGate.instance.get()
				return (LongFlags.registry.create(76, 6L, "measurement.upload.retry_count").get() as Long).toInt()
			}
			14 -> {
				FlagDefaults.flags
				LongFlagGate.instance.get()
				return (LongFlags.registry.create(26, 7L, "measurement.rb.attribution.client.min_ad_services_version")
					.get() as Long).toInt()
			}
			15 -> {
				FlagDefaults.flags
				LongFlagGate.instance.get()
				return (LongFlags.registry.create(66, 65536L, "measurement.upload.max_bundle_size").get() as Long).toInt()
			}
			else -> {
				FlagDefaults.flags
				SdkFlagStore.instance.supplier.value
				return SdkBooleanFlags.flag.get()
			}
		}
	}

	override fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any?) {
	   // The source must be a ParcelFileDescriptor; null or any other type throws at the cast.
	   retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
   }

	override fun createServiceFromContainer(container: ServiceContainer): Any {
	// Fetches the SdkInstance from the container and wraps it in a new AttributionService on every
	// call.
	return AttributionService(container.get(SdkInstance::class.java))
}

       /** [isMoEngagePush], under the name the push handler calls it by. */
       fun isValidMoeInternalMessage(pushPayload: Bundle): Boolean = isMoEngagePush(pushPayload)

       /**
        * True only when the bundle has a push_from key whose string value equals the literal
        * below; any Throwable raised while reading the bundle is logged and yields false.
        */
       fun isMoEngagePush(pushPayload: Bundle): Boolean {
           try {
               return pushPayload.containsKey("push_from") && "moengage" == pushPayload.getString("push_from")
           } catch (e: Throwable) {
               Logger.rateLimitingDebounceState.log(1, e) {
                   "PushBase_8.4.0_MoEPushHelper isFromMoEngagePlatform() : "
               }
           }
   
           return false
       }
       fun handlePushPermission(context: Context, result: Boolean) {
       try {
           // Below API level 33 the result is only logged and then ignored.
           if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
               Logger.rateLimitingDebounceState.log {
                   "PushBase_8.4.0_MoEPushHelper onPushPermissionGranted() : Below Android 13, ignoring"

               }
   
               return
           }
   
           // Both outcomes log and pass a bundle with flow set to "self" to EmojiInitializer: a
           // grant goes through initializeAndRegister and a denial through initializeAsync. Each
           // branch has its own catch, so a failure is logged with the matching message, and the
           // outer catch covers anything thrown outside them.
           if (result) {
               try {
                   Logger.rateLimitingDebounceState
                       .log(message = PermissionLogMessage.PERMISSION_GRANTED_MESSAGE)
   
                   val responseData = Bundle()
                   responseData.putString("flow", "self")
                   EmojiInitializer.initializeAndRegister(context, responseData)
               } catch (e: Throwable) {
                   Logger.rateLimitingDebounceState.log(1, e, message = PermissionLogMessage.PERMISSION_GRANTED_DETAIL_MESSAGE)
               }
           } else {
               try {
                   Logger.rateLimitingDebounceState
                       .log(message = PermissionLogMessage.PERMISSION_DENIED_DETAIL_MESSAGE)
                   val responseData = Bundle()
                   responseData.putString("flow", "self")
                   EmojiInitializer.initializeAsync(context, responseData)
               } catch (e: Throwable) {
                   Logger.rateLimitingDebounceState.log(1, e, message = PermissionLogMessage.PERMISSION_DENIED_STATE_MESSAGE)
               }
           }
       } catch (e: Throwable) {
           Logger.rateLimitingDebounceState.log(1, e) {
               "PushBase_8.4.0_MoEPushHelper pushPermissionResponse() : "
           }
       }
}
}
