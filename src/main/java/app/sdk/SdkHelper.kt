/*
 * Holds three unrelated groups of helpers. isInstantApp2 caches the instant-app answer per
 * application context in two public fields, and its own lock guards them. isWavFile and
 * findWavChunk read RIFF headers from a PeekableInput through a ParsableBytes scratch buffer. The
 * track methods build TestInAppEventTrackingData and pass it through trackTestInAppEvent, which
 * logs it and stores it; the delivery-failure and shown variants do this only for the current test
 * campaign.
 */
package app.sdk

import android.content.Context
import app.adapter.ErrorReporter
import app.logmessages.TextLogMessage
import attributes.AttributeBuilder
import campaign.trigger.StringMessage
import sdk.SdkInstance
import debugger.SwitchLambda
import extractor.PeekableInput
import inapp2.InAppModuleFactory
import inapp.InAppPositionLogMessage
import inapp2.InAppUtils
import inapp.model.TestInAppEventTrackingData
import positions.InAppPosition
import java.util.Locale
import logging.Logger
import media.MediaParseException
import platform.ApiLevels
import app.model.SessionTerminationType
import util.Logs
import util.ParsableBytes
import wav.WavChunkHeader

object SdkHelper {

    /**
     * The application context that the cached answer belongs to. It is compared by identity, so a
     * different context object forces a fresh check.
     */
    @JvmField
    var cachedContext: Context? = null

    @JvmField
    var cachedIsInstantApp: Boolean? = null

    @JvmStatic
    @Synchronized
    fun isInstantApp2(context: Context): Boolean {
        val appContext = context.applicationContext
        // The cache is reused only when both fields are set and the context is the same object.
        // From API O onward the PackageManager answers; below that, the presence of the runtime
        // class decides. Any exception other than ClassNotFoundException propagates and leaves
        // cachedIsInstantApp null and cachedContext unchanged, so the next call retries.
        if (cachedContext == null ||
            cachedIsInstantApp == null ||
            cachedContext !== appContext
        ) {
            // Make sure to assign null before doing the IsInstantApp() call, in case it fails.
            cachedIsInstantApp = null
            if (ApiLevels.isAtLeastO()) {
                val pm = appContext.packageManager
                cachedIsInstantApp = pm.isInstantApp
            } else {
                try {
                    context.classLoader
                        .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                    cachedIsInstantApp = true
                } catch (e: ClassNotFoundException) {
                    cachedIsInstantApp = false
                }
            }
            cachedContext = appContext
        }
        return cachedIsInstantApp!!
    }

    /**
     * Reads the header from the input to see if it is a WAV file.
     */
    @JvmStatic
    fun isWavFile(input: PeekableInput): Boolean {
        // The chunk header must carry one of the two ids noted below, and then four more bytes are
        // peeked and read as the form type.
        val scratch = ParsableBytes(8)
        val chunkHeader: WavChunkHeader = WavChunkHeader.peek(input, scratch)
        // "RIFF" or "RF64"
        if (chunkHeader.id != 1380533830 && chunkHeader.id != 1380333108) {
            return false
        }
        input.peekFully(scratch.data, 0, 4, false)
        // readInt starts at the scratch position, so the position is reset to read the four bytes
        // just written into scratch.data.
        scratch.setPosition(0)
        val formType: Int = scratch.readInt()
        // "WAVE"
        if (formType != 1463899717) {
            Logs.warn("WavHeaderReader", "Unsupported form type: $formType")
            return false
        }
        return true
    }

    /**
     * Walks chunk by chunk until a header's id equals chunkId, then returns that header. The loop
     * ends only on a match or on an exception.
     */
    @JvmStatic
    @Throws(MediaParseException::class)
    fun findWavChunk(chunkId: Int, input: PeekableInput, scratch: ParsableBytes): WavChunkHeader {
        var chunkHeader: WavChunkHeader = WavChunkHeader.peek(input, scratch)
        while (chunkHeader.id != chunkId) {
            ErrorReporter.logWarning(
                chunkHeader.id,
                "Ignoring unknown WAV chunk: ", "WavHeaderReader"
            )
            // A skip covers the 8-byte header plus the chunk size, plus one padding byte when the
            // size is odd. Example: size 13 skips 22 bytes, and size 14 also skips 22.
            var bytesToSkip: Long = 8L + chunkHeader.size
            // Chunks of odd size are followed by a padding byte.
            if (chunkHeader.size % 2L != 0L) {
                bytesToSkip = 9L + chunkHeader.size
            }
            // skipFully takes an Int, so larger skips are refused instead of being cut short by
            // toInt.
            if (bytesToSkip > Int.MAX_VALUE) {
                throw MediaParseException.fromMessage("Chunk is too large (~2GB+) to skip; id: ${chunkHeader.id}")
            }
            input.skipFully(bytesToSkip.toInt())
            chunkHeader = WavChunkHeader.peek(input, scratch)
        }
        return chunkHeader
    }


    /**
     * Tracks a delivery failure for test in-apps, if the campaignId matches the current test in-app.
     */
    @JvmStatic
    fun trackDeliveryFailure(sdkInstance: SdkInstance, reason: String, campaignId: String?) {
        // Returns without logging or tracking when there is no test in-app meta or its campaignId
        // differs. A null campaignId therefore matches only meta whose campaignId is also null.
        val meta = InAppModuleFactory.getCache(sdkInstance).testInAppMeta ?: return
        if (meta.campaignId != campaignId) return

        Logger.log(
            sdkInstance.logger, 0, null, null, TextLogMessage(campaignId, reason, 3),
            7
        )

        trackTestInAppEvent(
            sdkInstance, TestInAppEventTrackingData(
                eventName = "DELIVERY_FAILURE",
                attributes = AttributeBuilder(20).apply {
                    put("reason", reason)
                },
                sdkUserInfo = InAppUtils.getSdkUserInfo(sdkInstance)
            )
        )
    }

    @JvmStatic
    fun trackTestInAppShown(sdkInstance: SdkInstance, campaignId: String) {
        val meta = InAppModuleFactory.getCache(sdkInstance).testInAppMeta
        // A null meta yields a null campaignId, which never equals the non-null parameter, so this
        // check also covers a missing test in-app.
        if (meta?.campaignId != campaignId) {
            return
        }

        Logger.log(
            sdkInstance.logger, 0, null, null, StringMessage(campaignId, 4),
            7
        )
        trackTestInAppEvent(
            sdkInstance, TestInAppEventTrackingData(
                eventName = "TEST_INAPP_SHOWN",
                sdkUserInfo = InAppUtils.getSdkUserInfo(sdkInstance)
            )
        )
    }

    /**
     * Unlike the two methods above, records the event with no test campaign check.
     */
    @JvmStatic
    fun trackSessionTerminated(
        sdkInstance: SdkInstance,
        sessionTerminationType: SessionTerminationType
    ) {
        Logger.log(
            sdkInstance.logger, 0, null, null, SwitchLambda(20, sessionTerminationType),
            7
        )
        trackTestInAppEvent(
            sdkInstance, TestInAppEventTrackingData(
                eventName = "TEST_INAPP_SESSION_TERMINATED",
                attributes = AttributeBuilder(20).apply {
                    // Locale.ROOT keeps the lowercasing independent of the device locale, so a
                    // name such as FOO_BAR always becomes foo_bar.
                    put("reason", sessionTerminationType.name.lowercase(Locale.ROOT))
                },
                sdkUserInfo = InAppUtils.getSdkUserInfo(sdkInstance)
            )
        )
    }

    @JvmStatic
    fun trackNudgeTriggered(sdkInstance: SdkInstance, inAppPosition: InAppPosition) {
        Logger.log(
            sdkInstance.logger, 0, null, null, InAppPositionLogMessage(inAppPosition, 4),
            7
        )
        trackTestInAppEvent(
            sdkInstance, TestInAppEventTrackingData(
                eventName = "SHOW_NUDGE_TRIGGERED",
                attributes = AttributeBuilder(20).apply {
                    // Uses the position's enum name as the attribute value, and there is no
                    // campaign check before recording.
                    put("position", inAppPosition.name)
                },
                sdkUserInfo = InAppUtils.getSdkUserInfo(sdkInstance)
            )
        )
    }

    /**
     * Shared sink for every track method here. It logs the data first, then hands it to the in-app
     * repository of this sdkInstance for storage.
     */
    @JvmStatic
    fun trackTestInAppEvent(sdkInstance: SdkInstance, testInAppEventTrackingData: TestInAppEventTrackingData) {
        Logger.log(
            sdkInstance.logger, 0, null, null, SwitchLambda(21, testInAppEventTrackingData),
            7
        )
        InAppModuleFactory.getRepository(sdkInstance).storeTestInAppEvent(testInAppEventTrackingData)
    }
}
