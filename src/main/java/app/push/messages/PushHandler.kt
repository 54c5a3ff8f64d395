/*
 * Turns incoming push bundles into notification work: it gates and hands payloads to the
 * processor, builds NotificationPayload objects, dispatches button actions and clicks, and keeps
 * permission and screen-name events up to date. Every public method uses the single sdkInstance
 * for logging, configuration, repositories and task submission. Permission handling flows from
 * checkPushPermission through updatePushOptStatus to trackPermissionEvent. Click handling rebuilds
 * the payload with buildNotificationPayload, which relies on the companion's parseAction and text
 * extractors. Most methods catch Throwable and log it, so failures end the current step without
 * reaching the caller.
 */
package app.push.messages

import actions.CopyAction
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.camera.core.processing.m_2
import androidx.fragment.app.K_2
import buttons.NotificationAction
import providers.CoreProviders
import core.SdkInstanceManager
import properties.EventProperties
import helpers.AddOnFeaturesDefaults
import helpers.NotificationProcessor
import helpers.NotificationUtils
import helpers.PushEvents
import inapp.ActionProcessor
import inapp2.InAppModuleFactory as InAppInstanceProvider
import core.inapp.InAppHandlerLoader
import inbox.InboxHelper
import io.sentry.hints.j_2
import logging.Logger
import notification.InboxConfig
import notification.NotificationPayload
import notification.NotificationText
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.util2.PushPermissionTracker
import push.inapp.payload.ActionTagMap
import push2.ClickTracker
import push2.PushInstanceCache
import records.PushJobBuilder
import coreactions.TrackEventTask
import sdk.SdkInstance
import app.jobs.Job
import push.PushToolkit
import coreutils.CoreUtils

/**
 * Holds the SdkInstance that every method uses for its logger, init and remote config, task
 * handler and the repository lookups.
 */
public class PushHandler(
    public val sdkInstance: SdkInstance,
    // every variant keeps only the SDK instance
    variant: Int
) {

    /**
     * Runs three stages, each in its own try: read the system notification setting, record it,
     * then run the opt-in tasks. A failure in any stage logs and stops, so later stages never run
     * on an unknown or unrecorded state.
     */
    public fun checkPushPermission(context: Context, isBackgroundSync: Boolean) {
        val pushOptedIn: Boolean
        try {
            pushOptedIn = CoreUtils.isNotificationEnabled(context)
            sdkInstance.logger.log { "checkPushPermission() : Notification enabled: $pushOptedIn" }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "checkPushPermission() : " }
            return
        }

        try {
            // The source "settings" matters downstream, because trackPermissionEvent copies bundle
            // extras only for other sources.
            updatePushOptStatus(
                context,
                pushOptedIn,
                "settings",
                isBackgroundSync = isBackgroundSync
            )
            // Opted-out users stop here, so the opt-in tasks below run only when notifications are
            // enabled.
            if (!pushOptedIn) {
                return
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "checkPushPermission() : " }
            return
        }

        try {
            // Double-checked lazy creation: the null check is repeated inside the lock, so two
            // threads racing here create at most one PushToolkit.
            if (PushToolkit.instance == null) {
                synchronized(PushToolkit::class.java) {
                    PushToolkit.instance = PushToolkit.instance ?: PushToolkit(0)
                }
            }
            PushToolkit.tasksForPushOptIn(context)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "checkPushPermission() : " }
        }
    }

    /**
     * Reacts only to a change. It compares the requested state with the stored "moe_push_opted"
     * attribute and does nothing when they match.
     */
    public fun updatePushOptStatus(
        context: Context,
        pushOptedIn: Boolean,
        pushOptedInSource: String,
        bundle: Bundle? = null,
        isBackgroundSync: Boolean = false
    ) {
        try {
            sdkInstance.logger.log {
                "updatePushOptStatus() : isBackgroundSync: $isBackgroundSync, source: $pushOptedInSource"
            }
            val storedState = CoreProviders.getRepositoryForInstance(context, sdkInstance)
                .getAttributeByName("moe_push_opted")
            sdkInstance.logger.log {
                "updatePushOptStatus() : opted in: $pushOptedIn, stored state: $storedState"
            }
            // Java's parseBoolean returns false for null or any text other than "true", case
            // ignored. Example: stored "true" with pushOptedIn false counts as changed; stored
            // "false" with pushOptedIn false does not.
            if (storedState == null ||
                java.lang.Boolean.parseBoolean(storedState.value as String?) != pushOptedIn
            ) {
                sdkInstance.logger.log { "updatePushOptStatus() : opt status changed" }
                // The tracker is told on every change, including the first one, when nothing was
                // stored yet.
                PushPermissionTracker.onPermissionStateChanged(context, sdkInstance, isBackgroundSync, 4)
                // the event is tracked only when a previous state was stored
                if (storedState != null) {
                    trackPermissionEvent(context, pushOptedIn, pushOptedInSource, bundle)
                }
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "updatePushOptStatus() : " }
        }
    }

    public fun notifyPushReceived(payload: Bundle) {
        sdkInstance.logger.log { "notifyPushReceived() : " }
        // The listener comes from the per-instance cache, so every call for the same sdkInstance
        // reaches the same listener.
        val listener = PushInstanceCache
            .getPushListener(sdkInstance)
            .listener
        listener.a.logger.log { "onNotificationReceived() : " }
    }

    /**
     * Applies its gates in order: push enabled in the repository, a valid internal message, then a
     * non-blank campaign id. Any failed gate returns silently. Only after all of them pass does
     * the payload go to the processor.
     */
    public fun handlePushMessage(
        context: Context,
        pushPayload: Bundle
    ) {
        try {
            val pushManager = PushInstanceCache.getPushManager(context, sdkInstance)
            if (!pushManager.repository.isPushPayload()) {
                sdkInstance.logger.log { "handlePushMessage() : push disabled" }
                return
            }

            // Same lazy singleton pattern as in checkPushPermission, written as an expression so
            // that instance is never null below.
            val instance = PushToolkit.instance ?: synchronized(PushToolkit::class.java) {
                val created = PushToolkit.instance ?: PushToolkit(0)
                PushToolkit.instance = created
                created
            }

            if (!instance.isValidMoeInternalMessage(pushPayload)) {
                return
            }

            // The "" default makes a missing key fail the blank check below, so payloads without a
            // campaign id are dropped.
            val campaignId = pushPayload.getString("gcm_campaign_id", "")

            // only campaign payloads are processed further
            if (campaignId.isNullOrBlank()) {
                return
            }

            // The job carries both the payload and the instance, so processPush works on this SDK
            // instance's configuration.
            val jobBuilder = PushJobBuilder()
            jobBuilder.payload = pushPayload
            jobBuilder.sdkInstance = sdkInstance
            NotificationProcessor.processPush(context, sdkInstance, jobBuilder.build())
            // Runs only after processPush returns normally; if processing throws, the catch below
            // skips this call.
            PushEvents.onMessageProcessed(sdkInstance, context, pushPayload)

        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "handlePushMessage() : " }
        }
    }

    /**
     * Takes one of two exclusive paths. Payloads with "moe_action" have each listed action run
     * against the activity. Payloads without it are flagged and handed to the cached handler's
     * default action.
     */
    public fun handleNotificationAction(
        payload: Bundle,
        activity: K_2
    ) {

        sdkInstance.logger.log { "handleNotificationAction() : " }

        if (payload.containsKey("moe_action")) {
            val actionsArray = NotificationUtils.parseActionsTree(payload)
            val actionProcessor = ActionProcessor(sdkInstance, 4)
            val actionParser = j_2(1)
            // Each action has its own try, so one failing action is logged and the loop moves on
            // to the next.
            for (index in 0 until actionsArray.length()) {
                // Entries the parser cannot turn into an action are skipped and do not count as an
                // error.
                val action = actionParser.n(actionsArray.getJSONObject(index)) ?: continue
                val actionType = action.actionType as String?
                val processorInstance = actionProcessor.sdkInstance
                try {
                    // A null actionType throws NullPointerException here, which the catch below
                    // logs before the loop continues.
                    if (actionType!!.isBlank()) {
                        continue
                    }
                    processorInstance.logger.log { "onActionPerformed() : $action" }
                    // Dispatch is by exact, case-sensitive type string; unknown types are only
                    // logged.
                    when (actionType) {
                        "copy" -> {
                            val applicationContext = activity.applicationContext
                            // The type string and the object class must agree; a "copy" entry that
                            // is not a CopyAction is logged and skipped.
                            if (action !is CopyAction) {
                                processorInstance.logger.log(1) { "copyAction() : Not a copy action" }
                                continue
                            }
                            processorInstance.logger.log { "copyAction() : $action" }
                            // Writes a plain-text clip, replacing whatever the clipboard held
                            // before.
                            val textToCopy = action.textToCopy
                            (CoreUtils.getSystemService(applicationContext, "clipboard") as ClipboardManager)
                                .setPrimaryClip(ClipData.newPlainText("coupon code", textToCopy))
                            // no confirmation message is configured, so the toast is skipped
                            val message = ""
                            if (message.isBlank()) {
                                continue
                            }
                            Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
                        }

                        "navigate" -> actionProcessor.navigateAction(activity, action)

                        "dismiss" -> actionProcessor.dismissAction(activity.applicationContext, action)

                        "track" -> actionProcessor.trackAction(activity.applicationContext, action)

                        "share" -> actionProcessor.shareAction(activity, action)

                        "call" -> actionProcessor.callAction(activity, action)

                        "remindLater" -> actionProcessor.remindLaterAction(activity, action)

                        "snooze" -> actionProcessor.snoozeAction(activity, action)

                        "custom" -> actionProcessor.customAction(activity.applicationContext, action)

                        else -> processorInstance.logger.log { "onActionPerformed() : Action not supported" }
                    }
                } catch (e: Exception) {
                    processorInstance.logger.log(1, e) { "onActionPerformed() : " }
                }
            }
            // Returning here keeps the default-action path below from also running for payloads
            // that had explicit actions.
            return
        }

        // no actions attached, fall back to the default action
        payload.putBoolean("moe_isDefaultAction", true)
        // The flag is written into the same Bundle that handleDefaultAction receives, so that call
        // sees it.
        PushInstanceCache.getPushHandler(sdkInstance).handleDefaultAction(payload, activity)
    }

    /**
     * Builds the payload from the flat bundle keys and the optional "moeFeatures" JSON. A missing
     * gcm_notificationType or gcm_campaign_id throws IllegalStateException through error(). That
     * exception, a non-numeric expiry or malformed moeFeatures JSON in the config step escapes to
     * the caller. Text and action failures fall back to defaults instead.
     */
    public fun buildNotificationPayload(bundle: Bundle): NotificationPayload {
        val hasRichPush = try {
            // All three checks must hold; only a JSON parse error falls back to false, while an
            // object without "richPush" simply yields false.
            bundle.containsKey("moeFeatures") &&
                !bundle.getString("moeFeatures").isNullOrEmpty() &&
                JSONObject(bundle.getString("moeFeatures")).has("richPush")
        } catch (e: JSONException) {
            sdkInstance.logger.log(1, e) { "buildNotificationPayload() : richPush parse failed" }
            false
        }
        val notificationType = bundle.getString("gcm_notificationType")
            ?: error("Missing mandatory key gcm_notificationType")
        val campaignId = bundle.getString("gcm_campaign_id")
            ?: error("Missing mandatory key gcm_campaign_id")

        // Rich text is used only when both its title and message are non-blank. Example: richPush
        // title "Sale" with an empty body falls back to gcm_title and gcm_alert.
        val text = try {
            if (hasRichPush) {
                val rich = extractRichPushText(bundle)
                if (rich.title.isBlank() || rich.message.isBlank())
                    extractNotificationText(bundle) else rich
            } else extractNotificationText(bundle)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "buildNotificationPayload() : text failed" }
            // Fallback for failures such as a "richPush" value that is not a JSON object.
            extractNotificationText(bundle)
        }

        val imageUrl = bundle.getString("gcm_image_url")
        // Bundle.getString with a default returns the default only when the key is absent or maps
        // to null.
        val channelId = bundle.getString("moe_channel_id", "moe_default_channel")

        // 90 days in seconds
        val defaultExpiry = CoreUtils.currentSeconds() + 7776000L

        // inbox_expiry is read as seconds and converted to milliseconds. Example: "1700000000"
        // becomes 1700000000000. A non-numeric value throws NumberFormatException, which is not
        // caught here.
        val expiryTimeEpochMillis = (bundle.getString("inbox_expiry", defaultExpiry.toString())
            .toLong() * 1_000)

        // Only the first three array entries are examined. Entries that fail to parse or have a
        // blank title are dropped without being replaced, so five entries with a blank second
        // title give at most two buttons. A gcm_actions value that is not a JSON array yields no
        // actions.
        val actions = try {
            if (!bundle.containsKey("gcm_actions")) emptyList()
            else JSONArray(bundle.getString("gcm_actions")).let { array ->
                val max = minOf(array.length(), 3)
                (0 until max).mapNotNull { i ->
                    val obj = array.getJSONObject(i)
                    try {
                        // getString throws when action_title is missing, and parseAction may throw
                        // on bad fields; both are caught below and drop just this entry.
                        val title = obj.getString("action_title")
                        val id = obj.optString("action_id")
                        val action = parseAction(obj)
                        val button = NotificationAction(title, id, action)
                        if (title.isNullOrBlank()) null
                        else button
                    } catch (t: Throwable) {
                        sdkInstance.logger.log(1, t) { "buildNotificationPayload() : action parse failed" }
                        null
                    }
                }
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "buildNotificationPayload() : actions failed" }
            emptyList()
        }

        // Defaults are used when the key is missing or empty. Non-empty text that is not valid
        // JSON throws out of this method, even though hasRichPush above caught the same error.
        val config = if (!bundle.containsKey("moeFeatures")) {
            AddOnFeaturesDefaults.create(sdkInstance)
        } else {
            val features = bundle.getString("moeFeatures")
            if (features.isNullOrEmpty()) {
                AddOnFeaturesDefaults.create(sdkInstance)
            } else {
                val root = JSONObject(features)
                // Without an "android" object every android-level option takes its default below,
                // for example dismissOnClick true and autoDismiss -1.
                val android = root.optJSONObject("android") ?: JSONObject()

                InboxConfig(
                    category = root.optString("msgTag", "general"),
                    isIgnorable = root.optBoolean("ignoreInbox", false),
                    isPushToInbox = root.optBoolean("pushToInbox", false),
                    hasRichPush = root.has("richPush"),
                    isPersistent = android.optBoolean("isPersistent", false),
                    dismissOnClick = android.optBoolean("dismissOnClick", true),
                    autoDismiss = android.optLong("autoDismiss", -1),
                    showMultipleNotification = android.optBoolean(
                        "showMultipleNotification",
                        sdkInstance.initConfig.push.notification.isMultipleNotificationInDrawerEnabled
                    ),
                    largeIcon = android.optString("largeIcon", ""),
                    hasHtmlText = android.optBoolean("hasHtmlText", false)
                )
            }
        }

        return NotificationPayload(
            type = notificationType,
            campaignId = campaignId,
            text = text,
            imageUrl = imageUrl,
            channelId = channelId,
            expiry = expiryTimeEpochMillis,
            actions = actions,
            addOnFeatures = config,
            bundle = bundle
        )
    }

    /**
     * Returns at once when the activity has no intent or extras. Otherwise it builds the payload
     * and may save a template id and open the inbox. After that it always submits the click job
     * and tracks the response, even if the earlier try block failed.
     */
    public fun handleNotificationClick(activity: K_2) {
        val intent = activity.intent ?: return
        val bundle = intent.extras ?: return
        activity.applicationContext.let { context ->
            try {
                sdkInstance.logger.log { "handleNotificationClick() : " }
                val campaignId = bundle.getString("gcm_campaign_id", "")
                // The routing id is derived from the campaign id alone, which is "" when the
                // bundle has none.
                val templateId = NotificationUtils.getRoutingId(campaignId)

                // A separate handler with the same sdkInstance builds the payload, so the result
                // depends only on the bundle and this instance's config.
                val payload = PushHandler(sdkInstance, 1).buildNotificationPayload(bundle)

                sdkInstance.logger.log { "handleNotificationClick() : payload: $payload" }
                sdkInstance.logger.log { "handleNotificationClick() : $payload, template id: $templateId" }
                sdkInstance.logger.log { "handleNotificationClick() : dismissing notification if required" }

                // A blank template id skips the dismiss-on-click handling entirely.
                if (!templateId.isBlank()) {
                    val addOnFeatures = payload.addOnFeatures
                    if (!addOnFeatures.dismissOnClick) {
                        sdkInstance.logger.log { "handleNotificationClick() : dismiss on click disabled" }
                    } else {
                        // The template id is saved before navigation, so it is stored even if
                        // navigateToInbox fails.
                        NotificationUtils.saveTemplateId(context, templateId)
                        InboxHelper.navigateToInbox(sdkInstance, context, bundle)
                    }
                }

            } catch (t: Throwable) {
                sdkInstance.logger.log(1, t) { "handleNotificationClick() : " }
            }
        }
        // Ensures ClickTracker.instance exists before the click job is submitted, using the same
        // locked lazy creation as PushToolkit.
        val clickTracker = ClickTracker.instance ?: synchronized(ClickTracker::class.java) {
            val created = ClickTracker.instance ?: ClickTracker(0)
            ClickTracker.instance = created
            created
        }
        val clickContext = activity.applicationContext
        val clickIntent = activity.intent
        sdkInstance.logger.log { "logNotificationClick() : " }
        // Click logging runs later on the instance's task handler. The job receives the instance,
        // the application context and the activity's current intent.
        sdkInstance.taskHandler.submit(
            Job(
                "PUSH_BASE_LOG_NOTIFICATION_CLICK_TASK",
                false,
                m_2(sdkInstance, clickContext, clickIntent, 29)
            )
        )
        NotificationUtils.trackNotificationResponse(
            activity.applicationContext, sdkInstance, bundle, true
        )
    }

    /**
     * Shows an in-app campaign carried by a push only when all of these hold: the payload has
     * either campaign key, an in-app handler is loaded, and remote config enables both the app and
     * the in-app module.
     */
    public fun handleInAppPush(context: Context, payload: Bundle) {
        val hasCampaign = payload.containsKey("moe_inapp") || payload.containsKey("moe_inapp_cid")
        if (!hasCampaign) {
            return
        }
        if (InAppHandlerLoader.handler == null) {
            return
        }
        val remoteConfig = sdkInstance.remoteConfig
        if (remoteConfig.moduleStatus.isInAppEnabled && remoteConfig.isAppEnabled) {
            val controller = InAppInstanceProvider.getControllerForInstance(sdkInstance)
            // Logging below goes through the controller's own sdkInstance, not through this
            // handler's.
            val controllerInstance = controller.sdkInstance
            try {
                controllerInstance.logger.log { "showInAppFromPush() : " }
                // Errors from showing the campaign are logged and never reach the caller.
                ActionProcessor(controllerInstance, 0).showInAppFromPush(context, payload)
            } catch (t: Throwable) {
                controllerInstance.logger.log(1, t) { "showInAppFromPush() : " }
            }
        }
    }

    /**
     * Tracks an allowed or blocked event asynchronously. It carries the OS version, the source
     * and, for sources other than "settings", every bundle extra. Nothing is tracked when the
     * instance cannot be found again by its id.
     */
    public fun trackPermissionEvent(
        context: Context,
        pushOptedIn: Boolean,
        pushOptedInSource: String,
        bundle: Bundle?
    ) {
        try {
            sdkInstance.logger.log { "trackPermissionEvent() : " }

            val eventName = when (pushOptedIn) {
                true -> "MOE_PUSH_PERMISSION_STATE_ALLOWED"
                false -> "MOE_PUSH_PERMISSION_STATE_BLOCKED"
            }

            sdkInstance.logger.log { "trackPermissionEvent() : event: $eventName" }

            sdkInstance.logger.log { "trackPermissionEvent() : tracking event" }
            val properties = EventProperties(14, 0.toByte())
            properties.addAttribute(Build.VERSION.RELEASE, "os_version")
            properties.addAttribute(pushOptedInSource, "source")

            // Each extra becomes an attribute named by its key. Example: source "prompt" with
            // extras {a=1} adds attribute "a" with value 1; source "settings" adds none.
            if (pushOptedInSource != "settings" && bundle != null) {
                bundle.keySet().orEmpty().forEach { key ->
                    properties.addAttribute(bundle.get(key), key)
                }
            }
            // The instance is looked up again by id rather than using sdkInstance directly; a null
            // result skips tracking with no log.
            val instance = SdkInstanceManager.getInstanceForAppId(sdkInstance.instanceMeta.instanceId)
            if (instance != null) {
                instance.taskHandler.submit(
                    Job(
                        "TRACK_EVENT", false,
                        TrackEventTask(instance, context, eventName, properties, 9)
                    )
                )
            }

        } catch (t: Throwable) {
            // This catch logs through the static Logger, not the instance logger.
            Logger.print(1, t) { "trackPermissionEvent() : " }
        }
    }

    /**
     * Sends one activity-start event for each activity declared in the app package that was not
     * sent before and is not opted out, then stores the full current set. Each event is submitted
     * as a separate job.
     */
    public fun trackScreenNames(context: Context) {

        sdkInstance.logger.log { "trackScreenNames() : " }
        // Any failure reading package info leaves an empty set, so no events are sent.
        val activities = try {
            val packageManager = context
                .createPackageContext(context.packageName, 0)
                .packageManager
            val packageName = context.packageName
            // From API 33 the flags must be passed as PackageInfoFlags; older levels take the int
            // flag.
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(
                    packageName,
                    PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES.toLong())
                )!!
            } else {
                packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)!!
            }
            // A package that declares no activities gives a null array, which maps to an empty
            // list.
            packageInfo.activities?.map { it.name } ?: emptyList()
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "trackScreenNames() : " }
            emptyList()
        }.toSet()

        val sentActivities = CoreProviders.getRepositoryForInstance(context, sdkInstance)
            .localRepository.i
            .store.getStringSetOrDefault("sent_activity_list", emptySet()) ?: emptySet()

        for (name in activities) {
            if (sentActivities.contains(name)) {
                continue
            }
            val optedOutActivities = sdkInstance.initConfig.trackingConfig.optedOutActivityNames
            // Example: with opted-out names {A} and activities {A, B}, only B produces an event.
            if (optedOutActivities.isEmpty() || !optedOutActivities.contains(name)) {
                val properties = EventProperties(14, 0.toByte())
                properties.addAttribute(name, "ACTIVITY_NAME")
                properties.isInteractive = false
                val instance = SdkInstanceManager.getInstanceForAppId(sdkInstance.instanceMeta.instanceId)
                if (instance != null) {
                    instance.taskHandler.submit(
                        Job(
                            "TRACK_EVENT", false,
                            TrackEventTask(instance, context, "EVENT_ACTION_ACTIVITY_START", properties, 9)
                        )
                    )
                }
            }
        }

        val repository = CoreProviders.getRepositoryForInstance(context, sdkInstance)
        // The stored set is replaced by the current set, including opted-out activities. Opted-out
        // names are therefore never reconsidered, and names no longer declared are forgotten.
        // After a failed package read the empty set is stored, so every activity counts as new on
        // the next call.
        repository.localRepository.i.store.putStringSet("sent_activity_list", activities)
    }

    public companion object {
        @JvmStatic
        public fun parseAction(actionJson: JSONObject): JSONObject? {
            val actionTag = actionJson.getString("action_tag") ?: return null
            val type = ActionTagMap.tagToType[actionTag] ?: return null

            return when (type) {
                "snooze" -> {
                    JSONObject().apply {
                        put("name", "snooze")
                        // toInt throws NumberFormatException when "value" is not an integer
                        // string.
                        put("value", actionJson.getString("value").toInt())
                    }
                }

                "remindLater" -> {
                    val kvPairs = JSONObject().apply {
                        // Missing fields become -1 instead of failing.
                        put("remindAfterHours", actionJson.optInt("value_today", -1))
                        put("remindTomorrowAt", actionJson.optInt("value_tomorrow", -1))
                    }
                    JSONObject().apply {
                        put("name", "remindLater")
                        put("kvPairs", kvPairs)
                    }
                }

                "call" -> {
                    JSONObject().apply {
                        put("name", "call")
                        put("value", actionJson.getString("value").trim())
                    }
                }

                "copy" -> {
                    JSONObject().apply {
                        put("name", "copy")
                        put("value", actionJson.getString("value"))
                    }
                }

                "share" -> {
                    JSONObject().apply {
                        put("name", "share")
                        put("value", actionJson.getString("content"))
                    }
                }

                "track" -> {
                    // The concrete tag decides the track kind: "m_track" gives an event, "m_set" a
                    // user attribute, and any other tag mapped to "track" throws.
                    val type = when (actionJson.getString("action_tag")) {
                        "m_track" -> "event"
                        "m_set" -> "userAttribute"
                        else -> throw IllegalArgumentException("Invalid Payload")
                    }

                    JSONObject().apply {
                        put("name", "track")
                        put("type", type)

                        when (type) {
                            "event" -> {
                                // Event type specific fields
                                put("value", actionJson.getString("track"))
                                put("kvPairs", JSONObject().apply {
                                    put("valueOf", actionJson.getString("valueOf"))
                                })
                            }

                            "userAttribute" -> {
                                // User attribute specific fields
                                put("value", actionJson.getString("set"))
                                put("kvPairs", JSONObject().apply {
                                    put("valueOf", actionJson.getString("value"))
                                })
                            }

                            else -> throw IllegalArgumentException("Invalid track type")
                        }
                    }
                }

                "custom" -> {
                    JSONObject().apply {
                        put("name", "custom")
                        put("value", actionJson.getString("custom_payload"))
                    }
                }

                "navigate" -> {
                    // "uri" takes priority over "screen". Extras holding only gcm_webUrl make a
                    // rich landing. Example: extras {gcm_webUrl: x} gives richLanding with value
                    // x, while extras {gcm_webUrl: x, k: v} give screenName.
                    val type = when {
                        actionJson.has("uri") -> "deepLink"
                        actionJson.has("screen") -> {
                            if (actionJson.has("extras")) {
                                val extras = actionJson.getJSONObject("extras")
                                if (extras.length() == 1 && extras.has("gcm_webUrl")) {
                                    "richLanding"
                                } else {
                                    "screenName"
                                }
                            } else {
                                "screenName"
                            }
                        }

                        else -> null
                    } ?: throw IllegalArgumentException("Invalid Payload")

                    val value = when (type) {
                        "deepLink" -> actionJson.getString("uri")
                        "richLanding" -> actionJson.getJSONObject("extras").getString("gcm_webUrl")
                        "screenName" -> actionJson.getString("screen")
                        else -> null
                    }
                    requireNotNull(value) { "Invalid Payload" }

                    JSONObject().apply {
                        put("name", "navigate")
                        put("type", type)
                        put("value", value)
                        // Extras pass through as kvPairs, except for rich landing, whose single
                        // extra has already become the value.
                        if (actionJson.has("extras") && type != "richLanding") {
                            put("kvPairs", actionJson.getJSONObject("extras"))
                        }
                    }
                }

                else -> null
            }
        }

        @JvmStatic
        public fun extractNotificationText(bundle: Bundle): NotificationText {
            val title = bundle.getString("gcm_title", "")
            val text = bundle.getString("gcm_alert", "")
            val summary = bundle.getString("gcm_subtext", "")
            return NotificationText(title, text, summary, 0)
        }

        @JvmStatic
        public fun extractRichPushText(bundle: Bundle): NotificationText {
            val richPush = JSONObject(
                bundle.getString("moeFeatures")
            ).getJSONObject("richPush")
            val title = richPush.optString("title", "")
            val text = richPush.optString("body", "")
            val summary = richPush.optString("summary", "")
            return NotificationText(title, text, summary, 0)
        }
    }
}
