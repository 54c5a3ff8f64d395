/*
 * Reads one of several measurement flags, chosen by the id given at construction, and implements
 * many unrelated callbacks that never look at that id. The companion's named instances fix ids 12
 * to 17, while the secondary constructors give ids 9 and 19, which fall to the default flag. The
 * other members log install results, build typefaces through the shared createTypeface helper,
 * read streams as text, pick values by time, combine tasks and route in-app clicks to events.
 */
package app.installer

import http.ApiClient
import manager.ConfigChangeHandler
import manager.GlideFactory
import manager.GlideRequestOptions
import flags.FlagSelector
import installer.InstallerCallback
import app.adapter.FlagValue
import app.adapter.ValueSupplier
import app.inapp.dispatch.ClickHandler
import app.util.EventSender
import app.util.TaskUtils
import android.content.Context
import android.graphics.Typeface
import android.util.Log
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.gms.internal.measurement.E1_2
import com.google.android.gms.internal.measurement.g1_2
import com.google.android.gms.internal.measurement.i1_2
import com.google.android.gms.tasks.Task
import fonts.FontFamily
import font.FontProvider
import fonts.FontStyle
import clicks.ClickData
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Serializable
import logging.Logger
import provider.ProviderMarker
import defaultlog.DefaultLogger
import actions.Action as InAppAction
import events.EventType
import config.ProviderConfig
import viewmodels.DefaultViewModelFactory
import payload.EventWrapper

class FlagProvider(val id: Int) : ValueSupplier, GlideFactory, FlagSelector, InstallerCallback, FontProvider, ClickHandler, ProviderMarker {
    /**
     * Yields id 9, which has no case in value(), so it reads the else-branch flag; the client is
     * not kept.
     */
    constructor(client: ApiClient) : this(9)

    /**
     * Yields id 19, which also reads the else-branch flag; all three arguments are discarded.
     */
    constructor(provider: ProviderConfig, settings: Int, discId: Int) : this(19) {}

    /**
     * The result type depends on id: Long for 12, 14 and the default, Int for 13 (narrowed with
     * toInt), String for 15 and Boolean for 16, so callers must cast to match. Every case except
     * 16 calls g1_2.e.get() before reading from i1_2.a.
     */
    override fun value(): Any {
        when (id) {
            12 -> {
                g1_2.e.get()
                return ((i1_2.a).f(1, 3_600_000L, "measurement.app_uninstalled_additional_ad_id_cache_time").get()) as Long
            }
            13 -> {
                g1_2.e.get()
                return ((i1_2.a).f(47, 5_000L, "measurement.sgtm.upload.max_queued_batches").get() as Long).toInt()
            }
            14 -> {
                g1_2.e.get()
                return ((i1_2.a).f(15, 605_000L, "measurement.upload.google_signal_max_queue_time").get()) as Long
            }
            15 -> {
                g1_2.e.get()
                return ((i1_2.a).h(60, "measurement.rb.attribution.uri_scheme", "https").get()) as String
            }
            16 -> {
                // Case 16 reads its flag object directly and skips the g1_2.e step.
                val flag = E1_2.a
                return ((flag).get()) as Boolean
            }
            else -> {
                g1_2.e.get()
                return ((i1_2.a).f(0, 10_000L, "measurement.ad_id_cache_time").get()) as Long
            }
        }
    }

    override fun create(glide: Glide, manager: GlideRequestOptions, handler: ConfigChangeHandler, context: Context): RequestManager {
        return RequestManager(glide, manager, handler, context)
    }

    override fun fromFamily(family: FontFamily, style: FontStyle, variableFontSearchKey: Int): Typeface {
        return createTypeface(family.name, style, variableFontSearchKey)
    }

    override fun onResult(resultCode: Int, data: Serializable?) {
        // Code 9 and any code not listed give an empty message.
        val resultName = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        // Results that carry an exception are logged as `ERROR`, every other case as `DEBUG`.
        if (resultCode == 6
            || resultCode == 7
            || resultCode == 8
        ) {
            // For codes 6 to 8, data must be a Throwable or null because it is cast. For example,
            // code 7 with an IOException logs RESULT_IO_EXCEPTION together with its stack trace.
            Log.e("ProfileInstaller", resultName, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", resultName)
        }
    }

    override val resultOffset: Int
        get() = 0

    override fun onDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun defaultResult(): Int = 0

    /**
     * Passing a null family makes createTypeface use Typeface.DEFAULT as the base. So style NORMAL
     * with synthesis 0 returns Typeface.DEFAULT itself.
     */
    override fun fromStyle(fontStyle: FontStyle, FontSynthesis: Int): Typeface {
        return createTypeface(null, fontStyle, FontSynthesis)
    }

    companion object {
        /**
         * Ids 12 to 16 each have their own case in value(). Id 17 has none and reads through the
         * else branch.
         */
        val UNINSTALL_AD_ID_CACHE_TIME = FlagProvider(12)
        val SGTM_MAX_QUEUED_BATCHES = FlagProvider(13)
        val GOOGLE_SIGNAL_MAX_QUEUE_TIME = FlagProvider(14)
        val ATTRIBUTION_URI_SCHEME = FlagProvider(15)
        val BOOLEAN_FLAG = FlagProvider(16)
        val AD_ID_CACHE_TIME = FlagProvider(17)

        /**
         * The default factory is the owner's own when it has one, otherwise the shared
         * DefaultViewModelFactory. The creation extras follow the same owner check. An explicit
         * null factory throws at the !! below.
         */
        fun obtainViewModel(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory? = if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            DefaultViewModelFactory.INSTANCE
        }): ViewModelProvider {
            val extras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
            return ViewModelProvider(owner.viewModelStore, factory!!, extras)
        }

        /**
         * Returns Typeface.DEFAULT only when synthesis, style and family are all at their
         * defaults. Otherwise it builds a base from the family name, or Typeface.DEFAULT for null,
         * and applies the style's weight. Italic is set only when FontSynthesis is 1.
         */
        fun createTypeface(familyName: String?, fontStyle: FontStyle, FontSynthesis: Int): Typeface {
            if (FontSynthesis == 0 && fontStyle == FontStyle.NORMAL && (familyName == null || familyName.isEmpty())) {
                return Typeface.DEFAULT
            }

            // If family name is null we fallback to `Typeface.DEFAULT`
            val baseTypeface = if (familyName == null) {
                Typeface.DEFAULT
            } else {
                Typeface.create(familyName, Typeface.NORMAL)
            }

            return Typeface.create(
                baseTypeface,
                fontStyle.weight,
                FontSynthesis == 1
            )
        }
    }

    @Throws(IOException::class)
    override fun readStream(stream: InputStream): String {
        val builder = StringBuilder()
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(InputStreamReader(stream, "UTF-8"))
            while (true) {
                // readLine drops line terminators, so lines are joined with no separator: "a\nb"
                // becomes "ab".
                val line = reader.readLine() ?: break
                builder.append(line)
            }
        } finally {
            // Closing the reader also closes the wrapped stream, and this happens even when
            // reading throws.
            reader?.close()
        }
        return builder.toString()
    }

    /**
     * Ignores time, first and second, and returns fallback.
     */
    override fun chooseFallback(time: Long, first: FlagValue, second: FlagValue, fallback: FlagValue): FlagValue = fallback
    override fun chooseThreshold(time: Long, first: FlagValue, second: FlagValue, threshold: FlagValue) = when {
        // The bound 0 * 1000 * 1000L is zero. So -1 returns first, while 0 or 5 returns second.
        time < 0 * 1000 * 1000L -> first
        else -> second
    }

    override fun toTask(value: Any): Task<*> {
        // value must be a List, since it is cast before TaskUtils.combine.
        return TaskUtils.combine(value as List<*>)
    }

    /**
     * clickData.action must be an InAppAction and target must be an io.sentry.d_2, or the casts
     * throw. Ordinals 2 and 7 send a navigation or custom-action event and return true. Any other
     * ordinal is logged and returns false.
     */
    fun handleClick(clickData: ClickData): Boolean {
        val ordinal = (clickData.action as InAppAction).type.ordinal
        val target = clickData.target as io.sentry.d_2
        when (ordinal) {
            2 -> EventSender.send(
                target, EventWrapper(
                    EventType.INAPP_NAVIGATION, clickData
                )
            )

            7 -> EventSender.send(
                target, EventWrapper(
                    EventType.INAPP_CUSTOM_ACTION, clickData
                )
            )

            else -> {
                Logger.log(DefaultLogger.instance(), 0, null, null, io.sentry.android.replay.util.d_2(4, this), 7)

                return false
            }
        }

        return true
    }
}
