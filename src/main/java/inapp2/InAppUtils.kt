/*
 * Stateless helpers that the in-app module uses to gate, measure and deliver campaigns. The gating
 * checks (module config, stats, orientation, activity context and full eligibility through
 * InAppController) return booleans and log each outcome. Most of them catch failures and return
 * false or -1 instead of throwing. The view helpers read display metrics and hand image loading to
 * Utils.execute or to the main-thread handler. The self-handled helpers wrap payloads in
 * CampaignWrapper and invoke the listener through Utils.execute. The cache helpers remove a closed
 * nudge's position and campaign id from InAppLifecycleHolder and the session cache.
 */
package inapp2

import executors.MainExecutor
import app.inapp.model.BorderStyle
import inapp.model.CampaignPayload
import app.inapp.model.InAppPayload
import app.inapp.model.SelfHandledPayload
import payloads.ViewCreationMeta
import sdk.SdkInstance
import sdk.ViewDimension
import campaigns.Campaign
import device.DeviceInfo
import types.EligibilityResult
import inapp.model.InAppType
import enums.Orientation
import configmeta.InAppConfigMeta
import configmeta.NudgeConfigMeta
import configmeta.ViewConfigMeta
import positions.InAppPosition as ViewPosition
import utils.ThreadLimit
import utils.Utils
import analytics.CampaignStateUpdater
import app.selfhandled.CampaignContext
import app.selfhandled.CampaignData
import app.selfhandled.CampaignWrapper
import app.selfhandled.CampaignMeta
import app.bridge.SelfHandledCampaignsListener
import app.listener.SelfHandledListener
import app.push.messages.BooleanLogMessage
import app.push.tasks.MultiLogMessage
import app.garrilia.MultiCaseFunction0
import app.util.ErrorReporter
import exceptions.MissingLibraryException
import logging.Logger
import dispatch.CallbackTask
import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.widget.ImageView
import java.io.File
import java.util.Collections
import java.util.LinkedHashSet
import org.json.JSONArray
import org.json.JSONException

object InAppUtils {

    /**
     * Maps Android Configuration orientation constants to Orientation. Any other constant, such as
     * ORIENTATION_UNDEFINED, has no entry, so a lookup on it yields null.
     */
    private val orientationMap = mapOf(
        Configuration.ORIENTATION_PORTRAIT to Orientation.PORTRAIT,
        Configuration.ORIENTATION_LANDSCAPE to Orientation.LANDSCAPE
    )

    /**
     * Glide class names that must be loadable, together with Utils.glideBaseClasses, for
     * isGlideAvailable to report true.
     */
    private val glideTransformClasses = arrayOf(
        "com.bumptech.glide.load.MultiTransformation",
        "com.bumptech.glide.load.resource.bitmap.RoundedCorners"
    )

    /**
     * Writes the id under "campaign_id" and the name under "campaign_name", then each context
     * attribute under its own key. set takes the value first and the key second.
     */
    fun addCampaignProperties(
        properties: CampaignStateUpdater,
        campaignId: String,
        campaignName: String,
        campaignContext: CampaignContext?,
    ) {
        with(properties) {
            set(campaignId, "campaign_id")
            set(campaignName, "campaign_name")
            // A null context or null attributes skips this step, so only the two fixed properties
            // are written.
            campaignContext?.attributes?.forEach {
                set(it.value, it.key)
            }
        }
    }

    /**
     * True only when the module config is enabled and the stats manager is enabled. Because &&
     * short-circuits, the stats module is not consulted when the config check fails. The combined
     * result is logged before it is returned.
     */
    fun isInAppEnabled(context: Context, sdkInstance: SdkInstance): Boolean {
        return (isInAppAllowed(context, sdkInstance) &&
            InAppModuleFactory.statsModule(sdkInstance).statsManager.isEnabled()).also {
            sdkInstance.logger.log(message = BooleanLogMessage(it, 2))
        }
    }

    /**
     * An orientation missing from orientationMap looks up as null. A Set<Orientation> never
     * contains null, so unknown orientations give false.
     */
    fun isOrientationSupported(orientation: Int, supportedOrientations: Set<Orientation>): Boolean {
        return orientationMap[orientation] in supportedOrientations
    }

    /**
     * A native payload yields nativeMeta.code plus 20000, so code 5 gives 20005. Every other type
     * yields 20001. If the cast to InAppPayload or the read throws, the payload is logged and -1
     * is returned.
     */
    fun getPayloadCode(campaignPayload: CampaignPayload): Int {
        return try {
            return if (campaignPayload.type == InAppType.NATIVE) {
                ((campaignPayload as InAppPayload).nativeMeta.code + 20000)
            } else {
                20001
            }
        } catch (throwable: Throwable) {
            Logger.print(message = PayloadLogMessage(campaignPayload, 5))
            -1
        }
    }

    /**
     * Returns the raw Configuration constant, the same kind of value isOrientationSupported
     * expects.
     */
    fun getOrientation(context: Context): Int = context.resources.configuration.orientation

    /**
     * Pairs the current activity name (an empty string when there is none) with the session
     * cache's appContexts.
     */
    fun getSdkUserInfo(sdkInstance: SdkInstance): DeviceInfo {
        return DeviceInfo(InAppLifecycleHolder.getCurrentActivityName().orEmpty(), InAppModuleFactory.sessionCache(sdkInstance).appContexts)
    }

    /**
     * Passing UNSPECIFIED for both dimensions lets the view report the size it wants with no limit
     * from a parent. The result reflects content only, not any layout it will later be placed in.
     */
    fun measureView(view: View): ViewDimension {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val measuredWidth = view.measuredWidth
        val measuredHeight = view.measuredHeight
        return ViewDimension(measuredWidth, measuredHeight)
    }

    /**
     * Screen size comes from displayMetrics in pixels. The status and navigation bar heights are
     * read from the platform's dimen resources.
     */
    fun getScreenDimensions(context: Context): ViewCreationMeta {
        val displayMetrics = context.resources.displayMetrics
        val screenSize = ViewDimension(width = displayMetrics.widthPixels, height = displayMetrics.heightPixels)

        // getIdentifier returns 0 when the resource does not exist. takeIf turns 0 into null, so
        // the height falls back to 0 instead of reading an invalid id.
        val statusBarHeight: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            .takeIf { it > 0 }
            ?.run(context.resources::getDimensionPixelSize)
            ?: 0

        // Same fallback as the status bar: a missing resource gives a navigation bar height of 0.
        val navigationBarHeight: Int = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            .takeIf { it > 0 }
            ?.run(context.resources::getDimensionPixelSize)
            ?: 0
        val creationMeta = ViewCreationMeta(screenSize, statusBarHeight, navigationBarHeight)
        return creationMeta
    }

    /**
     * Joins the base and transform class names and passes them all to ThreadLimit(0).isAvailable,
     * whose answer is reported and returned. Any throwable is logged and yields false.
     */
    fun isGlideAvailable(): Boolean {
        return try {
            val glideClasses = buildList { 
                addAll(Utils.glideBaseClasses)
                addAll(glideTransformClasses)
            }.toTypedArray()
            val available = ThreadLimit(0).isAvailable(*glideClasses)
            ErrorReporter.report(MissingLibraryException("Glide Library is required for using InApp with image"), BooleanLogMessage(available, 3))
            available
        } catch (throwable: Throwable) {
            Logger.print(1, message = RemoteRepository.glideCheckFailed)
            false
        }
    }

    /**
     * Builds a fresh InAppController with argument 0. The campaign is checked against the
     * session's appContexts, the current activity name, the stored in-app config, the orientation
     * and whether the app is in the foreground.
     */
    fun isEligibleForDisplay(
        context: Context,
        sdkInstance: SdkInstance,
        campaign: Campaign,
        payload: CampaignPayload,
    ): Boolean {
        val controller = InAppController(sdkInstance, 0)
        val visibleCampaigns = InAppModuleFactory.sessionCache(sdkInstance).appContexts
        val evaluationResult = (
            controller.checkCampaignEligibility(
                inAppCampaign = campaign,
                set = visibleCampaigns,
                currentActivityName = InAppLifecycleHolder.getCurrentActivityName().orEmpty(),
                globalState = InAppModuleFactory.configModule(context, sdkInstance).configStore.getInAppConfig(),
                orientation = InAppUtils.getOrientation(context),
                optInRequested = Utils.isAppInForeground(context),
                context = context
            )
        )
        // Any result other than SUCCESS is logged and passed, with the payload, to the campaign
        // handler's onValidationFailed before false is returned.
        return if (evaluationResult != EligibilityResult.SUCCESS) {
            sdkInstance.logger.log(3, message = RemoteRepository.notEligibleForDisplay)
            InAppModuleFactory.campaignHandler(sdkInstance).onValidationFailed(payload, evaluationResult)
            false
        } else {
            true
        }
    }

    /**
     * Returns true when visibleContexts is null or empty, or when it shares at least one element
     * with currentContexts. For example, current {"a","b"} matches visible {"b"} but not visible
     * {"c"}. Any exception is logged and gives false.
     */
    fun isActivityContextMatched(
        sdkInstance: SdkInstance,
        currentContexts: Set<String>,
        visibleContexts: Set<String>?,
    ): Boolean = try {
        sdkInstance.logger.log(message = MultiLogMessage(15, currentContexts, visibleContexts))
        val isValidActivity = if (visibleContexts.isNullOrEmpty()) {
            sdkInstance.logger.log(message = RemoteRepository.targetContextEmpty)
            true
        } else if (Collections.disjoint(currentContexts, visibleContexts)) {
            sdkInstance.logger.log(message = RemoteRepository.targetContextInvalid)
            false
        } else {
            sdkInstance.logger.log(message = RemoteRepository.targetContextValid)
            true
        }

        isValidActivity
    } catch (throwable: Throwable) {
        sdkInstance.logger.log(1, throwable, message = RemoteRepository.contextCheckFailed)
        false
    }

    /**
     * Any expiry value other than -1 counts as expirable.
     */
    fun isExpirable(campaign: Campaign): Boolean = campaign.data.meta.expiry != -1L
    /**
     * Mirrors the module config's isEnabled and logs only on the disabled path.
     */
    fun isInAppAllowed(context: Context, sdkInstance: SdkInstance): Boolean {
        return if (InAppModuleFactory.configModule(context, sdkInstance).isEnabled()) {
            true
        } else {
            Logger.print(message = RemoteRepository.inAppNotAllowed)
            false
        }
    }

    /**
     * Rejects null, empty and whitespace-only strings as well as the literal strings "undefined"
     * and "null".
     */
    fun isNonBlankValue(value: String?) = value != "undefined" && value != "null" && !value.isNullOrBlank()
    /**
     * Only the two literal strings are rejected, so null, "" and "  " all count as defined here.
     */
    fun isDefinedValue(value: String?) = value != "undefined" && value != "null"
    /**
     * Loading is done by a FileImageLoader built from these arguments and submitted through
     * Utils.execute.
     */
    fun loadGifIntoView(
        sdkInstance: SdkInstance,
        context: Context,
        imageView: ImageView,
        gifFile: File,
        borderStyle: BorderStyle?,
        screenWidth: Float,
    ) {
        Utils.execute(
            FileImageLoader(
                sdkInstance,
                context,
                imageView,
                gifFile,
                borderStyle,
                screenWidth
            )
        )
    }

    /**
     * The task is posted to the main handler because Android views may only be touched on the main
     * thread. Note the renamings: screenWidth becomes cornerRadius, borderStyle becomes
     * transformation and isFromCache becomes fallbackAllowed.
     */
    fun loadImageOnMainThread(
        screenWidth: Float,
        sdkInstance: SdkInstance,
        borderStyle: BorderStyle?,
        context: Context,
        imageView: ImageView,
        src: Any,
        isFromCache: Boolean,
    ) {
        sdkInstance.logger.log(message = MultiCaseFunction0(6, borderStyle))

        MainExecutor.handler.post(
            ImageLoaderTask(
                cornerRadius = screenWidth,
                sdkInstance = sdkInstance,
                transformation = borderStyle,
                context = context,
                imageView = imageView,
                src = src,
                fallbackAllowed = isFromCache,
            )
        )
    }

    /**
     * Logs the start, the instance and the in-app config read from the config module's store.
     */
    fun syncAppOpenData(context: Context, sdkInstance: SdkInstance) {
        sdkInstance.logger.log(message = RemoteRepository.appOpenDataMessage)
        sdkInstance.logger.log(message = InstanceLogMessage(sdkInstance, 0))

        val inAppConfig = InAppModuleFactory.configModule(context, sdkInstance).configStore.getInAppConfig()
        sdkInstance.logger.log(message = MultiCaseFunction0(7, inAppConfig))
    }

    fun showSelfHandledInApp(
        sdkInstance: SdkInstance,
        payload: SelfHandledPayload?,
        campaign: Campaign?,
        listener: SelfHandledListener?,
    ) {
        sdkInstance.logger.log(message = MultiCaseFunction0(8, payload))
        // With no listener there is nobody to notify, so the method logs and returns before
        // building anything.
        listener ?: run {
            sdkInstance.logger.log(1, message = LogMessageSupplier.selfHandledListenerNull)
            return
        }

        // A wrapper is built only when the payload, its templateId and the campaign are all
        // non-null. Otherwise the listener still gets called, with null, so listeners must accept
        // null.
        val campaignWrapper = if (payload != null && payload.templateId != null && campaign != null) {
            CampaignWrapper(
                meta = CampaignMeta(payload.campaignContext, payload.campaignId, payload.campaignName),
                accountMeta = Utils.accountMeta(sdkInstance),
                data = CampaignData(
                    templateId = payload.templateId,
                    timestamp = payload.timestamp,
                    screenInfo = campaign.data.meta.screenInfo
                )
            )
        } else {
            sdkInstance.logger.log(1, message = LogMessageSupplier.selfHandledPayloadNull)
            null
        }
        sdkInstance.logger.log(message = WrapperLogMessage(campaignWrapper = campaignWrapper))
        Utils.execute(
            task = {
                listener.selfHandledAvailable(campaignWrapper)
            }
        )
    }

    fun showSelfHandledCampaigns(
        sdkInstance: SdkInstance,
        campaigns: List<CampaignPayload>,
        availableCampaigns: List<Campaign>?,
        listener: SelfHandledCampaignsListener?,
    ) {
        sdkInstance.logger.log(message = CampaignsLogMessage(campaigns))
        listener ?: run {
            sdkInstance.logger.log(1, message = LogMessageSupplier.selfHandledCampaignsListenerNull)
            return
        }

        // Only SelfHandledPayload entries become wrappers; other payload types are skipped. A null
        // availableCampaigns gives an empty list, and the listener is still called with it.
        val selfHandledCampaigns = buildList {
            availableCampaigns?.let { campaignList ->
                val accountMeta = Utils.accountMeta(sdkInstance)
                // The try sits inside the loop, so one failing payload is logged and skipped while
                // the rest are still wrapped.
                for (payload in campaigns) {
                    try {
                        if (payload is SelfHandledPayload) {
                            val wrapper = CampaignWrapper(
                                meta = CampaignMeta(payload.campaignContext, payload.campaignId, payload.campaignName),
                                accountMeta = accountMeta,
                                data = CampaignData(
                                    payload.templateId,
                                    payload.timestamp,
                                    campaignList.first { it.data.campaignId == payload.campaignId }.data.meta.screenInfo
                                )
                            )
                            add(wrapper)
                        }
                    } catch (throwable: Throwable) {
                        sdkInstance.logger.log(1, throwable, message = LogMessageSupplier.selfHandledCampaignsFailure)
                    }
                }
            }
        }

        // The listener is invoked through Utils.execute even when the list is empty.
        Utils.execute {
            listener.selfHandledAvailable(selfHandledCampaigns)
        }
    }

    fun clearCampaignFromCache(
        sdkInstance: SdkInstance,
        inAppConfigMeta: InAppConfigMeta,
        activityName: String,
    ) {
        // Only NudgeConfigMeta and ViewConfigMeta carry a position. Any other config meta returns
        // here and leaves every cache untouched.
        val position = when (inAppConfigMeta) {
            is NudgeConfigMeta -> {
                inAppConfigMeta.position
            }

            is ViewConfigMeta -> {
                inAppConfigMeta.position
            }

            else -> return
        }
        sdkInstance.logger.log(message = ConfigMetaLogMessage(inAppConfigMeta))
        val campaignId = inAppConfigMeta.campaignId

        try {
            sdkInstance.logger.log(message = NudgeCampaignLogMessage(position, campaignId, 2))
            // Drop the position from the activity's processing set before releasing it.
            Logger.print(message = NudgePositionLogMessage(position, 1))
            InAppLifecycleHolder.processingPositions[activityName]?.remove(position)
            // Releases the position from the lifecycle holder for the same activity name.
            InAppLifecycleHolder.removePosition(position, activityName)
            // Removes the campaign id from the visible set and from this activity's pending set.
            // The ?. skips activities that have no pending entry.
            InAppModuleFactory.sessionCache(sdkInstance).apply {
                visibleCampaignIds.remove(campaignId)
                Logger.print(message = CallbackTask(this, activityName, campaignId, 28))
                pendingCampaignIds[activityName]?.remove(campaignId)
            }
        } catch (throwable: Throwable) {
            // Steps completed before a throw stay applied, so a failure can leave the caches
            // partly cleared.
            sdkInstance.logger.log(1, message = LogMessageSupplier.removeProcessingAndVisibleNudgeMessage)
        }
    }

    /**
     * Like clearCampaignFromCache, but uses the top activity's name and leaves processingPositions
     * and pendingCampaignIds untouched. Failures are logged, not thrown.
     */
    fun removeVisibleNudge(
        sdkInstance: SdkInstance,
        position: ViewPosition,
        campaignId: String,
    ) {
        try {
            sdkInstance.logger.log(message = NudgeCampaignLogMessage(position, campaignId, 3))
            InAppLifecycleHolder.removePosition(position, InAppLifecycleHolder.getTopActivityName())
            InAppModuleFactory.sessionCache(sdkInstance).visibleCampaignIds.remove(campaignId)
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, message = LogMessageSupplier.removeProcessingNudgeMessage)
        }
    }

    /**
     * Each entry is uppercased and matched with Orientation.valueOf, so "portrait" maps to
     * PORTRAIT. A name with no matching constant throws IllegalArgumentException, not
     * JSONException.
     */
    @Throws(JSONException::class)
    fun parseOrientations(jsonArray: JSONArray): LinkedHashSet<Orientation> {
        // LinkedHashSet drops duplicates but keeps first-seen order, so
        // ["landscape","PORTRAIT","Landscape"] gives {LANDSCAPE, PORTRAIT}.
        val orientations = LinkedHashSet<Orientation>()

        for (index in 0 until jsonArray.length()) {
            val value = jsonArray.getString(index)
            orientations += Orientation.valueOf(value.uppercase())
        }

        return orientations
    }
}
