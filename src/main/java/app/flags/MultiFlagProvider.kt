/*
 * Gathers unrelated factories and adapters in one class with an integer kind; only getValue and
 * toString branch on it. It creates Hermes executors and drives the Hermes sampling profiler,
 * builds image cache requests and URI cache keys, and measures SizedItem objects. It also answers
 * native-library load and version queries through NativeLibraries and matches campaign attributes
 * by identity. Companion presets fix kinds 12 to 17 for flag reads, and current stays null until
 * assigned.
 */
package app.flags

import android.content.Context
import android.net.Uri
import cache.CacheKey
import cache.UriCacheKey
import campaign.AttributeOperator
import campaign.CampaignAttributeFilter
import com.facebook.hermes.instrumentation.HermesSamplingProfiler
import com.facebook.hermes.reactexecutor.HermesExecutor
import com.facebook.react.bridge.JavaScriptExecutor
import com.facebook.react.bridge.JavaScriptExecutorFactory
import com.google.android.gms.internal.measurement.g1_2
import com.google.android.gms.internal.measurement.g2_2
import com.google.android.gms.internal.measurement.i1_2
import com.google.android.gms.internal.measurement.v1_2
import com.google.android.gms.internal.measurement.w2_2
import components.ComponentProvider
import config.ValueTyped
import container.DependencyContainer
import imaging.ImageRequest
import items.SizedItem
import jsengine.NativeDataFactory
import json.IdentityElementFactory
import kotlinx.serialization.json.JsonElement
import logging.LogDispatcher
import matching.CampaignMatcher
import matching.MatchLogTask
import inapp3.LogMessageSupplier
import modules.NativeLibraries
import modules.NativeLibraryLoader
import services.ServiceComponent
import sizing.SizeProvider

class MultiFlagProvider(@JvmField val kind: Int) :
    ValueTyped<Any?>,
    ComponentProvider,
    NativeLibraryLoader,
    SizeProvider,
    JavaScriptExecutorFactory,
    CampaignMatcher,
    CacheKeyFactory {

    /**
     * Each call builds a new executor over fresh default native data.
     */
    override fun create(): JavaScriptExecutor {
        val data = NativeDataFactory.createDefault()
        return HermesExecutor(data)
    }

    /**
     * As in FlagRegistry, kinds 13 to 15 discard the first get() and return the flag read second.
     * Kind 17 and every kind outside 12 to 16 take the else branch, whose cast throws on a
     * non-Boolean value.
     */
    override fun getValue(): Any? = when (kind) {
        12 -> {
            v1_2.b.get()
        }
        13 -> {
            g1_2.e.get()
            i1_2.a.f(48, 600000L, "measurement.sgtm.upload.min_delay_after_background").get()
        }
        14 -> {
            g1_2.e.get()
            i1_2.a.f(38, 1000L, "measurement.service_client.reconnect_millis").get()
        }
        15 -> {
            g1_2.e.get()
            i1_2.a.h(32, "measurement.rb.attribution.app_allowlist", "").get()
        }
        16 -> {
            w2_2.a.get()
        }
        else -> {
            g2_2.a.get() as Boolean
        }
    }

    /**
     * This and getNativeLibraryVersion are the two steps that FlagRegistry.loadWithLoader calls in
     * order, the second only when this returns 0.
     */
    override fun loadNativeLibrary(context: Context, name: String, flags: Boolean): Int {
        return NativeLibraries.api14(context, name, flags)
    }

    override fun getNativeLibraryVersion(context: Context, name: String): Int {
        return NativeLibraries.api23(context, name)
    }

    /**
     * Postprocessor key and name are null here, which separates these requests from those built by
     * buildPostprocessedRequest. callerContext is set after construction because the constructor
     * takes no such argument.
     */
    override fun buildRequest(imageRequest: ImageRequest, callerContext: Any?): CacheRequest {
        val req = CacheRequest(
            imageRequest.sourceUri.toString(),
            imageRequest.resizeOptions,
            imageRequest.rotationOptions,
            imageRequest.resizeAndRotateEnabledForNetwork,
            null,
            null
        )
        req.callerContext = callerContext
        return req
    }

    override fun buildPostprocessedRequest(imageRequest: ImageRequest, callerContext: Any?): CacheRequest {
        val postprocessor = imageRequest.postprocessor
        // Both values come from the same postprocessor, or both stay null when there is none, so a
        // request never carries just one of them.
        val postprocessorName: String?
        val postprocessorCacheKey: CacheKey?
        if (postprocessor != null) {
            postprocessorCacheKey = postprocessor.getPostprocessorCacheKey()
            postprocessorName = postprocessor.javaClass.name
        } else {
            postprocessorCacheKey = null
            postprocessorName = null
        }
        val req = CacheRequest(
            imageRequest.sourceUri.toString(),
            imageRequest.resizeOptions,
            imageRequest.rotationOptions,
            imageRequest.resizeAndRotateEnabledForNetwork,
            postprocessorCacheKey,
            postprocessorName
        )
        req.callerContext = callerContext
        return req
    }

    /**
     * The key holds only the URI's string form.
     */
    override fun uriToCacheKey(uri: Uri): UriCacheKey {
        return UriCacheKey(uri.toString())
    }

    override fun getSize(item: Any?): Int {
        // Throws if item is null or not a SizedItem.
        return (item as SizedItem).byteSize()
    }

    override fun startSamplingProfiler() {
        HermesSamplingProfiler.enable()
    }

    override fun stopSamplingProfiler(filename: String) {
        // The trace is written while sampling is still enabled and is switched off only
        // afterwards.
        HermesSamplingProfiler.dumpSampledTraceToFile(filename)
        HermesSamplingProfiler.disable()
    }

    override fun matchesCampaignFilter(
        campaignAttributeFilter: CampaignAttributeFilter,
        trackedEventAttributes: JsonElement
    ): Boolean {
        LogDispatcher.log(LogMessageSupplier(10, this, trackedEventAttributes))
        val filterAttributes = campaignAttributeFilter.attributes
        val operator = campaignAttributeFilter.operator
        // With no filter value the attempt is logged with code 0, and only EXISTS still succeeds.
        if (filterAttributes == null) {
            LogDispatcher.log(MatchLogTask(this, 0))
            if (operator != AttributeOperator.EXISTS) {
                return false
            }
        } else {
            // Operators are dispatched by their ordinal position
            val ordinal = operator.ordinal
            // Ordinal 0 needs equal identities for event and filter, ordinal 5 matches anything,
            // and all other operators are logged with code 1 and fail.
            if (ordinal != 0) {
                if (ordinal != 5) {
                    LogDispatcher.log(MatchLogTask(this, 1))
                    return false
                }
            } else if (
                IdentityElementFactory.idOf(IdentityElementFactory.wrap(trackedEventAttributes)) !=
                IdentityElementFactory.idOf(IdentityElementFactory.wrap(filterAttributes))
            ) {
                return false
            }
        }
        return true
    }

    override fun provide(container: DependencyContainer): Any {
        // Each call returns a new ServiceComponent.
        return ServiceComponent()
    }

    /**
     * Only kind 2 gets the fixed name; the companion presets use kinds 12 to 17 and fall back to
     * the default toString.
     */
    override fun toString(): String = when (kind) {
        2 -> "JSIExecutor+HermesRuntime"
        else -> super.toString()
    }

    companion object {

        /**
         * Each preset's kind selects one branch of getValue.
         */
        @JvmField
        val stringFlagOne = MultiFlagProvider(12)

        @JvmField
        val longFlagOne = MultiFlagProvider(13)

        @JvmField
        val longFlagTwo = MultiFlagProvider(14)

        @JvmField
        val stringFlagTwo = MultiFlagProvider(15)

        @JvmField
        val booleanFlagOne = MultiFlagProvider(16)

        @JvmField
        val booleanFlagTwo = MultiFlagProvider(17)

        @JvmField
        var current: MultiFlagProvider? = null
    }
}
