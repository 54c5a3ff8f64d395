/*
 * Bundles several unrelated behaviours in one open class whose integer kind matters only to
 * getValue, which reads a different flag per kind. Native-library loading, campaign date matching,
 * the whitelist factory and the seek map all ignore kind. loadWithLoader depends on a
 * NativeLibraryLoader such as MultiFlagProvider: it tries a load first and falls back to a version
 * lookup. Companion presets fix kinds 12 to 17 for flag reads, and the companion also holds
 * gesture and hit-test helpers that work only on their arguments.
 */
package app.flags

import android.content.Context
import android.view.View
import androidx.core.text.PrecomputedTextCompat
import app.gesture.GestureHandler
import campaign.CampaignAttributeFilter
import campaign.RangeMode
import com.google.android.gms.internal.measurement.S1_2
import com.google.android.gms.internal.measurement.U1_2
import com.google.android.gms.internal.measurement.g1_2
import com.google.android.gms.internal.measurement.i1_2
import com.google.android.gms.internal.measurement.l1
import com.google.android.gms.internal.measurement.m2_2
import com.google.android.gms.internal.measurement.v1_2
import components.ComponentProvider
import components.ComponentKey
import config.ValueTyped
import container.DependencyContainer
import conversion.TimeConverter
import datetime.InstantWrapper
import datetime.ZoneSource
import extractor.Request
import extractor.SeekMap
import extractor.UnseekableSeekMap
import java.time.Clock
import json.IdentityElementFactory
import kotlinx.serialization.json.JsonElement
import loading.LoadedLibraryInfo
import logging.LogDispatcher
import matching.CampaignMatcher
import matching.MismatchLogTask
import inapp3.LogMessageSupplier
import campaign.DateAttribute
import modules.LoaderStrategy
import modules.NativeLibraryLoader
import oem.OemWhiteList
import oem.WhiteListedOem
import seeking.FlagSource

open class FlagRegistry(@JvmField val kind: Int) :
    FlagSource,
    ValueTyped<Any?>,
    ComponentProvider,
    LoaderStrategy,
    CampaignMatcher {

    /**
     * Builds an instance with kind 5; the set is not kept, and kind 5 reaches the else branch of
     * getValue.
     */
    constructor(whiteListedOems: Set<*>) : this(5)

    /**
     * The returned map cannot seek, and seekTo below does nothing, so no position request has any
     * effect.
     */
    override fun createSeekMap(): SeekMap {
        return UnseekableSeekMap(-9223372036854775807L)
    }

    override fun seekTo(position: Long) {}

    /**
     * In kinds 13 to 15 the result of the first get() is discarded, and only the second call's
     * value is returned. Any kind other than 12 to 16, including 5 and 17, takes the else branch.
     */
    override fun getValue(): Any? = when (kind) {
        12 -> {
            v1_2.c.get()
        }
        13 -> {
            g1_2.e.get()
            i1_2.a.f(40, 240000L, "measurement.sgtm.batch.long_queuing_threshold").get()
        }
        14 -> {
            S1_2.e.get()
            U1_2.a.a(0, "measurement.test.boolean_flag", false).get()
        }
        15 -> {
            g1_2.e.get()
            i1_2.a.h(80, "measurement.rb.attribution.user_properties", "_npa,npa|_fot,fot").get()
        }
        16 -> {
            (l1.a.get() as Long).toInt()
        }
        else -> {
            // The cast throws if the stored value is not a Boolean.
            m2_2.a.get() as Boolean
        }
    }

    /**
     * Returns -1 for every request, whatever it holds.
     */
    override fun getDelay(input: Request): Long {
        return -1
    }

    /**
     * Only when the first attempt returns 0 is the fallback version queried. With load 0 and
     * fallback 3 the flags become -1; with load 7 they become 1. When both are 0, loadedFlags is
     * never assigned here.
     */
    override fun loadWithLoader(context: Context, libName: String, loader: NativeLibraryLoader): LoadedLibraryInfo {
        val result = LoadedLibraryInfo()
        result.loadedVersion = loader.loadNativeLibrary(
            context,
            libName,
            true
        )
        if (result.loadedVersion != 0) {
            result.loadedFlags = 1
            return result
        }
        result.fallbackVersion = loader.getNativeLibraryVersion(
            context,
            libName
        )
        if (result.fallbackVersion != 0) {
            result.loadedFlags = -1
        }
        return result
    }

    /**
     * Each call wraps the container's current set of WhiteListedOem components in a new
     * OemWhiteList.
     */
    override fun provide(container: DependencyContainer): Any {
        val set = container.getSet(ComponentKey.of(WhiteListedOem::class.java))
        return OemWhiteList(set)
    }

    override fun matchesCampaignFilter(
        campaignAttributeFilter: CampaignAttributeFilter,
        trackedEventAttributes: JsonElement
    ): Boolean {
        // Logs the attempt before any check, so even filters that are rejected early leave a log
        // entry.
        LogDispatcher.log(LogMessageSupplier(11, this, trackedEventAttributes))
        val rangeMode = campaignAttributeFilter.rangeMode
        if (rangeMode == null) {
            LogDispatcher.log(MismatchLogTask(this, 0))
            return false
        }
        // The event value is read as a string and always parsed in ABSOLUTE mode; only the filter
        // side uses the filter's rangeMode.
        val offset = IdentityElementFactory.wrap(trackedEventAttributes).asString()
        val startLocalDate = DateAttribute(offset, RangeMode.ABSOLUTE)
        val operator = campaignAttributeFilter.operator
        val filterAttributes = campaignAttributeFilter.attributes
        if (filterAttributes == null) {
            val ordinal = operator.ordinal
            // With no filter value, ordinal 5 matches any event, ordinal 17 compares the event
            // date with today, and every other operator fails.
            if (ordinal != 5) {
                if (ordinal != 17) {
                    return false
                }
                // The current day comes from the UTC instant placed in the current zone, so the
                // result can change around midnight in that zone.
                val instant = Clock.systemUTC().instant()
                val now = InstantWrapper(instant)
                return startLocalDate.matchesDate(TimeConverter.toDateRange(now, ZoneSource.current()))
            }
            return true
        }
        val filterOffset = IdentityElementFactory.wrap(filterAttributes).asString()
        val filterRange = DateAttribute(filterOffset, rangeMode).toRange()
        // Operators are dispatched by their ordinal position
        val ordinal = operator.ordinal
        // Ordinal 3 is the only operator that needs a second bound, so it skips this dispatch and
        // goes to endAttributes below.
        if (ordinal != 3) {
            return when (ordinal) {
                12 -> {
                    val instant = Clock.systemUTC().instant()
                    val now = InstantWrapper(instant)
                    startLocalDate.isBetween(filterRange, TimeConverter.toDateRange(now, ZoneSource.current()))
                }
                13 -> {
                    val instant = Clock.systemUTC().instant()
                    val now = InstantWrapper(instant)
                    startLocalDate.isBetween(TimeConverter.toDateRange(now, ZoneSource.current()), filterRange)
                }
                14 -> {
                    // Only the lower bounds' dates are compared, and strictly, so an event on the
                    // same day as the filter fails both 14 and 15.
                    val eventBound = startLocalDate.toRange().lowerBound()
                    val filterBound = filterRange.lowerBound()
                    eventBound.date.compareTo(filterBound.date) > 0
                }
                15 -> {
                    val eventBound = startLocalDate.toRange().lowerBound()
                    val filterBound = filterRange.lowerBound()
                    eventBound.date.compareTo(filterBound.date) < 0
                }
                16 -> startLocalDate.matchesDate(filterRange)
                else -> {
                    // Unknown ordinals are logged with code 2 and rejected.
                    LogDispatcher.log(MismatchLogTask(this, 2))
                    false
                }
            }
        }
        val endAttributes = campaignAttributeFilter.endAttributes
        if (endAttributes == null) {
            // A two-bound operator without its end value is logged with code 1 and fails.
            LogDispatcher.log(MismatchLogTask(this, 1))
            return false
        }
        val endOffset = IdentityElementFactory.wrap(endAttributes).asString()
        // The end bound uses the same rangeMode as the start bound.
        return startLocalDate.isBetween(filterRange, DateAttribute(endOffset, rangeMode).toRange())
    }

    fun isPrecomputed(text: CharSequence): Boolean {
        return text is PrecomputedTextCompat
    }

    /**
     * instance and secondInstance are null until something assigns them. The preset flags fix
     * kinds 12 to 17, each picking one branch of getValue.
     */
    companion object {

        @JvmField
        var instance: FlagRegistry? = null

        @JvmField
        var secondInstance: FlagRegistry? = null

        @JvmField
        val stringFlagThree = FlagRegistry(12)

        @JvmField
        val longFlagThree = FlagRegistry(13)

        @JvmField
        val booleanFlagThree = FlagRegistry(14)

        @JvmField
        val stringFlagFour = FlagRegistry(15)

        @JvmField
        val intFlag = FlagRegistry(16)

        @JvmField
        val booleanFlagFour = FlagRegistry(17)

        @JvmStatic
        fun isFinishedState(state: Int): Boolean {
            // True only for states 1, 3 and 5.
            return state == 3 || state == 1 || state == 5
        }

        @JvmStatic
        fun shouldBeCancelled(handler: GestureHandler, otherHandler: GestureHandler): Boolean {
            // Cancellation is ruled out when the handlers share no pointers, are the same object,
            // or either one may recognize alongside the other.
            if (!handler.sharesPointersWith(otherHandler) ||
                handler === otherHandler ||
                handler.recognizesSimultaneouslyWith(otherHandler) ||
                otherHandler.recognizesSimultaneouslyWith(handler)
            ) {
                return false
            }
            // A handler that is awaiting or in state 4 lets shouldBeCancelledBy decide; any other
            // handler that reaches this point is cancelled.
            if (handler !== otherHandler && (handler.isAwaiting || handler.state == 4)) {
                return handler.shouldBeCancelledBy(otherHandler)
            }
            return true
        }

        @JvmStatic
        fun shouldWaitFor(handler: GestureHandler, otherHandler: GestureHandler): Boolean {
            // A handler never waits for itself.
            if (handler !== otherHandler) {
                if (otherHandler !== handler) {
                    // An explicit wait relation keyed by this handler's tag that lists the other
                    // handler's tag returns true at once. Otherwise the answer is whether the
                    // other handler requires this one to wait.
                    val relationMap = handler.relationMap
                    if (relationMap != null) {
                        // Tags of the handlers this handler has to wait for
                        val waitForTags = relationMap.waitRelations.get(handler.tag)
                        if (waitForTags != null) {
                            for (tag in waitForTags) {
                                if (tag == otherHandler.tag) {
                                    return true
                                }
                            }
                        }
                    }
                }
                if (!otherHandler.requiresWaitingFor(handler)) {
                    return false
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun isPointInsideView(x: Float, y: Float, view: View): Boolean {
            // The bounds are inclusive and in view-local coordinates, so with a width of 100, x =
            // 100 is inside and x = -0.1 is outside.
            return 0.0f <= x && x <= view.width.toFloat() && 0.0f <= y && y <= view.height.toFloat()
        }
    }
}
