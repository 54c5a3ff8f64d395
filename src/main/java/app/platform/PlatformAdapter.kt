/*
 * Bundles several unrelated platform hooks in one class, whose kind field is fixed at construction
 * and is read only by fetch to pick a configuration value. The companion keeps one shared preset
 * per kind from 12 to 17. The other methods ignore kind. They cover font resolution, native
 * library recovery after a link error, the time, task and bitmap hooks, and push payload delivery
 * through a lazily created PushHelper. Companion helpers build typefaces and map angles or indices
 * to screen orientations.
 */
package app.platform

import values.ValueSource
import clock.TimeSource
import recovery.LibraryRecoverer
import timing.TimeAdjuster
import orientation.ScreenOrientation
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.SystemClock
import android.util.Log
import app.inapp.dispatch.DispatchHook
import app.util.FontUtils
import app.util.TaskUtils
import logutil.LogHelper
import com.facebook.soloader.A_2
import com.facebook.soloader.E_2
import com.facebook.soloader.G_2
import com.facebook.soloader.b_2
import com.facebook.soloader.z_2
import com.google.android.gms.internal.measurement.E1_2
import com.google.android.gms.internal.measurement.K1_2
import com.google.android.gms.internal.measurement.g1_2
import com.google.android.gms.internal.measurement.i1_2
import com.google.android.gms.tasks.Task
import fonts.FontFallbackProvider
import fonts.FontFamily
import fonts.FontStyle
import java.io.File
import tasks.TaskConverter
import pools.BitmapReleaser
import push2.PushHelper
import typefaces.FontFamilyResolver
import graphics.GlyphRange

class PlatformAdapter(
    val kind: Int,
) : ValueSource,
    TaskConverter,
    LibraryRecoverer,
    TimeAdjuster,
    FontFamilyResolver,
    FontFallbackProvider,
    BitmapReleaser,
    DispatchHook,
    TimeSource {
    /**
     * Kinds 12 to 15 call g1_2.e.get() first and then return a second read, either cast to String
     * or narrowed from Long to Int. Kind 16 and every other kind return a Boolean. A read of an
     * unexpected type throws ClassCastException.
     */
    override fun fetch(): Any? = when (kind) {
        12 -> {
            g1_2.e.get()
            i1_2.a.h(
                4,
                "measurement.gbraid_campaign.campaign_params_triggering_info_update",
                "gclid,gbraid,gad_campaignid",
            ).get() as String
        }
        13 -> {
            g1_2.e.get()
            (i1_2.a.f(46, 5L, "measurement.sgtm.upload.batches_retrieval_limit").get() as Long).toInt()
        }
        14 -> {
            g1_2.e.get()
            (i1_2.a.f(17, 4L, "measurement.lifetimevalue.max_currency_tracked").get() as Long).toInt()
        }
        15 -> {
            g1_2.e.get()
            i1_2.a.h(56, "measurement.rb.attribution.uri_authority", "google-analytics.com").get() as String
        }
        16 -> {
            E1_2.c.get() as Boolean
        }
        else -> {
            val booleanValue = K1_2.a.get() as Boolean
            booleanValue
        }
    }

    override fun adjust(time: Long): Long = time

    override fun resolveFamily(
        family: FontFamily,
        style: FontStyle,
        variant: Int,
    ): Typeface? {
        // Buckets the weight by hundreds. For example, 250 adds "-light", 500 adds "-medium" and
        // 900 adds "-black". Weights from 400 to 499, from 600 to 799, and 1100 or more add
        // nothing, so the plain family name is tried.
        val baseName = family.name + when (style.weight / 100) {
            in 0..1 -> "-thin"
            in 2..3 -> "-light"
            4 -> ""
            5 -> "-medium"
            in 6..7 -> ""
            in 8..10 -> "-black"
            else -> ""
        }
        val result = if (baseName.isNotEmpty()) {
            val typeface = createTypeface(baseName, style, variant)
            // A result equal to either default typeface counts as not found. An unknown styled
            // name then falls back to the bare family name, so a missing "Sans-medium" resolves
            // through "Sans".
            if (typeface != Typeface.create(Typeface.DEFAULT, FontUtils.toAndroidStyle(style, variant)) &&
                typeface != createTypeface(null, style, variant)
            ) {
                typeface
            } else {
                null
            }
        } else {
            null
        }
        return result ?: createTypeface(family.name, style, variant)
    }

    override fun recoverMissingLibraries(
        error: UnsatisfiedLinkError,
        soSources: Array<A_2?>,
    ): Boolean {
        // Only z_2 errors are handled. Of the sources, only those that are G_2 but not b_2 are
        // checked.
        if (error !is z_2) {
            return false
        }
        Log.e("SoLoader", "Checking /data/data missing libraries.")
        var recovered = false
        for (source in soSources) {
            if (source is G_2 && source !is b_2) {
                try {
                    for (element in source.f()) {
                        // The first entry whose file, named by its d inside the source's a, does
                        // not exist triggers d(2). The break ends the scan of that source only, so
                        // the later sources are still checked.
                        if (File(source.a, element.d).takeIf { it.exists() } == null) {
                            Log.e(
                                "SoLoader",
                                "Missing " + element.d + " from " + source.b() + ", will force prepare.",
                            )
                            source.d(2)
                            recovered = true
                            break
                        }
                    }
                } catch (exception: Exception) {
                    Log.e(
                        "SoLoader",
                        "Encountered an exception while recovering from /data/data failure ",
                        exception,
                    )
                    // Any exception returns false at once, even if an earlier source already got
                    // d(2).
                    return false
                }
            }
        }
        // Returns true only when at least one source had a missing file.
        if (!recovered) {
            Log.e("SoLoader", "No libraries missing from unpacking so paths while recovering /data/data failure")
            return false
        }
        Log.e("SoLoader", "Successfully recovered from /data/data disk failure.")
        return true
    }

    override fun fallbackTypeface(
        style: FontStyle,
        variant: Int,
    ): Typeface? = createTypeface(null, style, variant)

    override fun getTime(): Long = SystemClock.elapsedRealtime()

    // Intentionally empty.
    fun initialize() {
    }

    fun handlePushPayload(
        context: Context,
        payload: Map<String, String>,
    ) {
        try {
            // Double-checked creation. The unlocked read skips the lock once an instance exists,
            // and the re-read under the class lock reuses any instance created in the meantime.
            val instance = PushHelper.instance ?: run {
                synchronized(PushHelper::class.java) {
                    val existing = PushHelper.instance
                    if (existing == null) {
                        val created = PushHelper(0)
                        PushHelper.instance = created
                        created
                    } else {
                        existing
                    }
                }
            }
            instance.handlePushMap(context, payload)
        } catch (exception: Exception) {
            // Failures are only logged, with LogMessageSupplier case 0 supplying the text, and
            // they are never rethrown.
            LogHelper.log(1, exception, null, LogMessageSupplier(this, 0), 4)
        }
    }

    /**
     * The cast accepts only null or a Void and throws ClassCastException for anything else.
     * Whatever the input, the result is TaskUtils.completed(true).
     */
    override fun toTask(`object`: Any?): Task<Boolean> {
        `object` as Void?
        val toTask: Task<Boolean> = TaskUtils.completed(true)
        return toTask
    }

    /**
     * The argument must be a non-null Bitmap, or the cast throws. A recycled bitmap must not be
     * drawn again.
     */
    override fun release(`object`: Any?) {
        (`object` as Bitmap).recycle()
    }

    companion object {
        @JvmField
        var instance: PlatformAdapter? = null

        @JvmField
        var sharedInstance: PlatformAdapter? = null
        val gbraidCampaignParams = PlatformAdapter(12)
        val sgtmUploadBatchLimit = PlatformAdapter(13)
        val lifetimeValueMaxCurrency = PlatformAdapter(14)
        val attributionUriAuthority = PlatformAdapter(15)
        val measurementEnabledFlag = PlatformAdapter(16)
        val boolFlagDefault = PlatformAdapter(17)

        /**
         * With no name, NORMAL style and variant 0, this returns Typeface.DEFAULT directly.
         * Otherwise a null or empty name gives the default typeface for the mapped style, and a
         * given name is looked up as is.
         */
        fun createTypeface(
            familyName: String?,
            style: FontStyle,
            variant: Int,
        ): Typeface = if (variant == 0 && style == FontStyle.NORMAL && (familyName === null || familyName!!.length == 0)) {
            Typeface.DEFAULT
        } else {
            val androidStyle = FontUtils.toAndroidStyle(style, variant)
            if (familyName === null || familyName!!.length == 0) {
                Typeface.defaultFromStyle(androidStyle)
            } else {
                Typeface.create(familyName, androidStyle)
            }
        }

        /**
         * The ranges overlap at their ends and the first match wins. So 135 gives LANDSCAPE_LEFT,
         * 225 gives PORTRAIT_UPSIDE_DOWN, and 0 to 44, anything above 315 or any negative angle
         * gives PORTRAIT.
         */
        fun orientationFromAngle(angle: Int): ScreenOrientation = when (angle) {
            in 45..135 -> ScreenOrientation.LANDSCAPE_LEFT
            in 135..225 -> ScreenOrientation.PORTRAIT_UPSIDE_DOWN
            in 225..315 -> ScreenOrientation.LANDSCAPE_RIGHT
            else -> ScreenOrientation.PORTRAIT
        }

        fun orientationFromIndex(index: Int): ScreenOrientation = when (index) {
            0 -> ScreenOrientation.PORTRAIT
            1 -> ScreenOrientation.LANDSCAPE_RIGHT
            2 -> ScreenOrientation.PORTRAIT_UPSIDE_DOWN
            3 -> ScreenOrientation.LANDSCAPE_LEFT
            else -> ScreenOrientation.PORTRAIT
        }

        /**
         * Created with kind 3 on the first call and reused after that. Kind 3 reaches fetch's
         * Boolean default branch.
         */
        fun getSharedInstance(): PlatformAdapter? {
            if (sharedInstance == null) {
                sharedInstance = PlatformAdapter(3)
            }
            return sharedInstance
        }

        fun createFromList(list: List<*>): GlyphRange {
            // Each value packs two floats into one long: (0, 0) and (0, +Infinity).
            val start = (0f.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xffffffffL)
            val end = (0f.toRawBits().toLong() shl 32) or
                (Float.POSITIVE_INFINITY.toRawBits().toLong() and 0xffffffffL)
            return GlyphRange(list, null, start, end)
        }
    }
}
