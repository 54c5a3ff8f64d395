package app.inapp.dispatch

import actions.Action
import actions.CustomAction
import actions.NavigationAction
import actions.RequestPermissionAction
import inappactions.ActionType
import actiontypes.NavigationType
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Matrix
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.util.Log
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import args.Args
import callbacks.ClickActionListener
import campaigndata.CampaignData
import inapp.model.CampaignPayload
import clickdata.CampaignInfo
import clickdata.ClickData
import collect.ElementSource
import collect.ListCopier
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.common.LifecycleState
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.measurement.internal.zzoh
import com.google.common.util.concurrent.ListenableFuture
import com.moe.pushlibrary.activities.MoEActivity
import com.moengage.core.internal.push.PushManager
import components.RegistrarSource
import configerrors.ConfigException
import configstore.ConfigCache
import configstore.ConfigSnapshot
import coreactions.CoreLogMessage
import coreactions.TrackEventTask
import coreutils.CoreUtils
import crash.MarkerStore
import database.DbAdapter
import datasource.LocalSource
import datasourceimpl.SourceRepository
import discovery.DiscoveryConfig
import encoding.FieldSpec
import futures.AsyncWork
import futures.CancelledFuture
import futures.RunState
import futures.TaskState
import geometry.Dimensions
import helpers.CampaignContexts
import helpers.FieldAnnotation
import helpers.FieldAnnotationImpl
import helpers.FilterEvaluator
import helpers.UserAttributes
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import inapp2.ActionLogMessage as ActionDetailLogMessage
import inapp.ActionHandlerLogMessage
import inapp.ComponentLogMessage
import inapp.DispatcherLogMessage
import inapp.FilterLogMessage
import inapp2.InAppModuleFactory as InAppInstanceProvider
import inapp.PayloadLogMessage
import inapp.PermissionCountLogMessage
import inapp.RatingLogMessage
import inappactions.ActionList
import inappactions.CallAction
import inappactions.ConditionAction
import inappactions.CopyAction
import inappactions.NotificationSettingsAction
import inappactions.RatingChangeAction
import inappactions.SetTextAction
import inappactions.ShareAction
import inappactions.SmsAction
import inappactions.TrackAction
import inject.InstanceSource
import inject.ValueFactory
import core.SdkInstanceManager as SdkInstances
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.internal.debugmeta.IDebugMetaLoader
import locks.KeyedLock
import logging.Logger as SdkLogger
import logutil.LogHelper
import nodes.OwnerNode
import pivot.PivotPoints
import pools.LockPool
import prefs.PreferenceStore as PreferenceAccessor
import prompts.PromptLogMessage
import properties.EventProperties
import reacthost.ReactInstanceHolder
import refs.ReferenceArray
import registry.ClassPairEntry
import integration.LocalRepository
import repository.RepositoryLogMessage
import rollouts.RolloutBuilder
import rollouts.RolloutsSnapshot
import rpc.CallListener
import rpc.Failures
import rpc.NetworkCall
import runnables.ClickRunnable
import saving.SaveScope
import saving.StateSaver
import scaling.FitMode
import sdk.SdkInstance
import tasks.ExecutorLogMessage
import app.jobs.Job
import app.jobs.execute
import threads.MainThread
import validation.Checks
import work.RetryCallback
import work.WorkerState

import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.reflect.InvocationTargetException
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.Properties
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.coroutines.CoroutineContext

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The slots are typed Any?, so every cast to a generic map, list or function type below is
 * unchecked; the element types are never verified and a wrong element type only fails later, where
 * an element is used.
 */
@Suppress("UNCHECKED_CAST")
class ActionDispatcher : Callback, RetryCallback, AsyncWork, ValueFactory, IDebugMetaLoader, StateSaver {
    /**
     * Set by every constructor. Apart from the single-int constructor, which branches on it, only
     * toString reads it, to pick kind 12.
     */
    @JvmField
    val kind: Int
    /**
     * Meaning depends on the constructor: the Activity for campaign actions, the view Dimensions
     * for matrices, the lock map for releaseLock, the name String for build, a Context for
     * discovery, and so on.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Counterpart of primary whose type likewise depends on the constructor; putProperty/build and
     * getBackendFactory treat null here as "nothing stored yet" and fill it lazily.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Leaves secondary null, which is the starting state putProperty, build and getBackendFactory
     * expect.
     */
    constructor(kind: Int, value: Any?) {
        this.kind = kind
        secondary = null
        primary = value
    }

    /**
     * Arguments arrive as (second, first): the first object parameter goes to secondary and the
     * second to primary, the reverse of the next constructor.
     */
    constructor(kind: Int, second: Any?, first: Any?) {
        this.kind = kind
        secondary = second
        primary = first
    }

    /**
     * Stores first in primary and second in secondary, in the order given.
     */
    constructor(kind: Int, first: Any?, second: Any?, flag: Boolean) {
        this.kind = kind
        primary = first
        secondary = second
    }

    /**
     * Sets only kind; both slots stay null until a method fills them.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 7 layout for getString: primary holds the Resources and secondary the package name that
     * owns the given resource id, so later name lookups search that package. Args.checkNotNull
     * runs before the context is touched.
     */
    constructor(context: Context) {
        kind = 7
        Args.checkNotNull(context)
        val resources = context.resources
        primary = resources
        secondary = resources.getResourcePackageName(2131951742)
    }

    /**
     * Kind 0 layout for onRegisterTriggerFailure: the trigger that failed to register goes in
     * primary, its registrar in secondary.
     */
    constructor(registrar: TriggerRegistrar, trigger: zzoh) {
        kind = 0
        primary = trigger
        secondary = registrar
    }

    /**
     * Kind 18: the React context in primary and a fresh, empty HashMap in secondary.
     */
    constructor(reactApplicationContext: BridgeReactContext) {
        kind = 18
        primary = reactApplicationContext
        secondary = HashMap<Any?, Any?>()
    }

    /**
     * Kind 19: only primary is set; secondary stays null.
     */
    constructor(node: OwnerNode) {
        kind = 19
        primary = node
    }

    /**
     * Kind 15: primary gets a LocalRepository built for the first SdkInstance and secondary one
     * built for the second; both use the same context.
     */
    constructor(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DbAdapter,
        encryptedDbAdapter: DbAdapter
    ) {
        kind = 15
        primary = LocalRepository(context, unencryptedSdkInstance, 0)
        secondary = LocalRepository(context, encryptedSdkInstance, 0)
    }

    /**
     * Kind 3 layout used by every campaign-action handler: the Activity that starts intents and
     * shows toasts, and the SdkInstance whose logger and instance id each handler reads.
     */
    constructor(context: Activity, sdkInstance: SdkInstance) {
        kind = 3
        primary = context
        secondary = sdkInstance
    }

    /**
     * Kind 6 gets two lists. Kind 8 gets the bucket-order list and bucket map used by
     * getOrCreateBucket and getTargetClasses. Kind 11 gets a reference array of 16 slots and a
     * queue. Kind 28 gets the lock map and a pool of 20 used by releaseLock. Any other kind gets a
     * cached thread pool for execute and a single-thread executor for submit.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {
                primary = ArrayList<Any?>()
                secondary = ArrayList<Any?>()
            }
            8 -> {
                primary = ArrayList<Any?>()
                secondary = HashMap<Any?, Any?>()
            }
            11 -> {
                primary = ReferenceArray(arrayOfNulls<Reference<*>>(16))
                secondary = ReferenceQueue<Any?>()
            }
            28 -> {
                primary = HashMap<Any?, Any?>()
                secondary = LockPool(20)
            }
            else -> {
                primary = Executors.newCachedThreadPool()
                secondary = Executors.newSingleThreadExecutor()
            }
        }
    }

    /**
     * Kind 9 starts in LifecycleState.BEFORE_CREATE with the holder stored in secondary.
     */
    constructor(owner: ReactInstanceHolder) {
        kind = 9
        primary = LifecycleState.BEFORE_CREATE
        secondary = owner
    }

    /**
     * Kind 22 layout for loadDebugMeta; when applicationContext returns null the given context
     * itself is kept, so primary is never null for a non-null argument.
     */
    constructor(context: Context, logger: ILogger) {
        kind = 22
        val applicationContext = context.applicationContext
        primary = applicationContext ?: context
        secondary = logger
    }

    /**
     * Collections.unmodifiableList wraps the caller's list without copying it, so later changes to
     * that ArrayList are still visible through secondary.
     */
    constructor(abi: String, abis: ArrayList<String>) {
        kind = 16
        primary = abi
        secondary = Collections.unmodifiableList(abis)
    }

    /**
     * Kind 5: the retry bus goes in primary (used by onRetry) and the worker state in secondary
     * (used by onComplete), the reverse of the parameter order.
     */
    constructor(workerState: WorkerState, retryEventBus: io.sentry.internal.debugmeta.c_2) {
        kind = 5
        secondary = workerState
        primary = retryEventBus
    }

    /**
     * Kind 1: primary gets a copy made by ListCopier from the source, and the int array is stored
     * as given.
     */
    constructor(source: ElementSource, values: IntArray) {
        kind = 1
        primary = ListCopier.copyOf(source)
        secondary = values
    }

    /**
     * Routes a TRACK_DATA action by trackType ordinal: 0 records an event through trackEvent, 1
     * sets a user attribute, and any other ordinal does nothing. A non-TrackAction is logged
     * against sourceComponent and ignored.
     */
    fun handleTrackData(action: Action, sourceComponent: String) {
        val sdk = secondary as SdkInstance
        SdkLogger.log(sdk.logger, 0, null, null, ActionHandlerLogMessage(16, this), 7)
        if (action !is TrackAction) {
            SdkLogger.log(sdk.logger, 0, null, null, ComponentLogMessage(this, sourceComponent, 8), 7)
            return
        }
        when (action.trackType.ordinal) {
            0 -> trackEvent(action, sourceComponent)
            1 -> {
                SdkLogger.log(sdk.logger, 0, null, null, CoreLogMessage(3, this, action, sourceComponent), 7)
                // A blank name is logged and dropped. Otherwise it is trimmed, so "  tier " is
                // stored as "tier". A null value returns silently, with no log.
                val attributeKey = action.name
                if (attributeKey.isBlank()) {
                    SdkLogger.log(sdk.logger, 0, null, null, ComponentLogMessage(this, sourceComponent, 10), 7)
                    return
                }
                val key = attributeKey.trim()
                val value = action.value ?: return
                // The attribute is written under this SDK instance's id, so it lands on the same
                // instance that handled the campaign.
                val sdkAccountId = sdk.instanceMeta.instanceId
                UserAttributes.set(primary as Activity, key, value, sdkAccountId)
            }
        }
    }

    /**
     * Builds EventProperties from every entry of the action's attribute map and trims the name. It
     * looks up the registered SDK instance by instance id and returns silently if none is found.
     * Otherwise it queues a TRACK_EVENT job on that instance's task handler, so tracking happens
     * asynchronously, after this method returns. handleRatingAction also calls this after putting
     * the rating into the attributes.
     */
    fun trackEvent(action: TrackAction, sourceComponent: String) {
        val sdk = secondary as SdkInstance
        SdkLogger.log(sdk.logger, 0, null, null, ActionHandlerLogMessage(17, this), 7)
        val name = action.name
        if (name.isBlank()) {
            SdkLogger.log(sdk.logger, 0, null, null, ComponentLogMessage(this, sourceComponent, 9), 7)
            return
        }
        val properties = EventProperties(14, 0.toByte())
        // Each key is cast to String, so a non-String key throws ClassCastException here; callers
        // that arrive through executeAction have that caught and logged there.
        for (entry in (action.attributes as Map<*, *>).entries) {
            val key = entry.key as String
            properties.addAttribute(entry.value, key)
        }
        val eventName = name.trim()
        val instanceMeta = sdk.instanceMeta
        val activity = primary as Activity
        val appId = instanceMeta.instanceId
        val instance = SdkInstances.getInstance(appId) ?: return
        val job = Job("TRACK_EVENT", false, TrackEventTask(instance, activity, eventName, properties, 9))
        instance.taskHandler.execute(job)
    }

    /**
     * Resolves a NavigationAction into an intent and starts it from the Activity in primary.
     * Class.forName can throw ClassNotFoundException for the screen-class case, which
     * executeAction catches.
     */
    @Throws(ClassNotFoundException::class)
    fun handleOpenScreen(action: Action, payload: CampaignPayload) {
        val sdk = secondary as SdkInstance
        SdkLogger.log(sdk.logger, 0, null, null, CoreLogMessage(this, action, payload, 2), 7)
        if (action !is NavigationAction) {
            SdkLogger.log(sdk.logger, 1, null, null, PayloadLogMessage(this, payload, 1), 6)
            return
        }
        SdkLogger.log(sdk.logger, 0, null, null, ActionDetailLogMessage(this, action, 2), 7)
        // A registered click listener gets the action first, except for RICH_LANDING navigation,
        // which always bypasses it. If the listener returns true, the dispatcher treats the action
        // as consumed and starts nothing.
        val processor = InAppInstanceProvider.cacheFor(sdk).clickListener
        val build = CampaignData(payload.campaignContext, payload.campaignId, payload.campaignName)
        val sdkBcid = CampaignInfo(build, CoreUtils.accountMeta(sdk))
        val campaign = ClickData(sdkBcid, action)
        if (processor != null && action.navigationType != NavigationType.RICH_LANDING) {
            if (processor.onActionPerformed(campaign)) {
                SdkLogger.log(sdk.logger, 0, null, null, ActionHandlerLogMessage(2, this), 7)
                return
            }
        }
        val activity = primary as Activity
        val data = action.keyValuePairs
        val url = action.navigationUrl
        // 0: screen class, 1: deep link, 2: embedded web view
        val intent: Intent? = when (action.navigationType.ordinal) {
            // navigationUrl is treated as a fully qualified class name. Each key-value pair
            // becomes a String extra; a null value fails on the !! operator. Extras are attached
            // only when at least one pair was added.
            0 -> {
                val clazz = Class.forName(url)
                val screenIntent = Intent(activity, clazz)
                val bundle = Bundle()
                if (data != null) {
                    for (entry in (data as Map<*, *>).entries) {
                        bundle.putString(entry.key as String, entry.value!!.toString())
                    }
                    if (!bundle.isEmpty) {
                        screenIntent.putExtras(bundle)
                    }
                }
                screenIntent
            }
            // The URL is parsed and the pairs appended as query parameters; with no pairs (data
            // null) the URL is used unchanged apart from parsing. The system resolves the
            // ACTION_VIEW intent.
            1 -> {
                val params = data ?: emptyMap<Any?, Any?>()
                val deepLink = CoreUtils.appendParams(CoreUtils.parseUrl(url), params)
                Intent(Intent.ACTION_VIEW, deepLink)
            }
            // The embedded web view is used only when CoreUtils.canUseWebView allows it. The
            // target URL, with the parameters appended, travels in the "gcm_webUrl" extra, and
            // "isEmbeddedWebView" is set to true. Otherwise the case is logged and yields null.
            2 -> {
                if (CoreUtils.canUseWebView(activity)) {
                    val webIntent = Intent(activity, MoEActivity::class.java)
                    webIntent.putExtra(
                        "gcm_webUrl",
                        CoreUtils.appendParams(url, data ?: emptyMap<Any?, Any?>()).toString()
                    )
                    webIntent.putExtra("isEmbeddedWebView", true)
                    webIntent
                } else {
                    SdkLogger.log(sdk.logger, 0, null, null, ActionHandlerLogMessage(3, this), 7)
                    null
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // A null intent only comes from the web-view branch when a web view cannot be used; in
        // that case no activity is started.
        if (intent != null) {
            activity.startActivity(intent)
        }
    }

    /**
     * Opens an SMS composer for an SmsAction. Both the phone number and the message must be
     * non-blank, or the action is logged and dropped. For number 12345 the URI is "smsto:12345"
     * and the text goes in the "sms_body" extra; the user still has to send it.
     */
    fun sendSms(action: Action, sourceComponent: String) {
        val sdk = secondary as SdkInstance
        SdkLogger.log(sdk.logger, 0, null, null, ActionHandlerLogMessage(15, this), 7)
        if (action !is SmsAction) {
            SdkLogger.log(sdk.logger, 0, null, null, ComponentLogMessage(this, sourceComponent, 6), 7)
            return
        }
        SdkLogger.log(sdk.logger, 0, null, null, ActionDetailLogMessage(this, action, 4), 7)
        val phoneNumber = action.phoneNumber
        val message = action.message
        if (phoneNumber.isBlank() || message.isBlank()) {
            SdkLogger.log(sdk.logger, 1, null, null, ComponentLogMessage(this, sourceComponent, 7), 6)
            return
        }
        val smsUri = Uri.parse("smsto:$phoneNumber")
        val intent = Intent(Intent.ACTION_SENDTO, smsUri)
        intent.putExtra("sms_body", message)
        (primary as Activity).startActivity(intent)
    }

    /**
     * Copies a CopyAction's text to the system clipboard under the label "coupon code". Blank text
     * is logged and dropped. A null message is treated as empty, so the toast appears only when a
     * non-blank message was supplied.
     */
    fun copyToClipboard(action: Action, sourceComponent: String) {
        val sdk = secondary as SdkInstance
        SdkLogger.log(sdk.logger, 0, null, null, CoreLogMessage(1, this, action, sourceComponent), 7)
        if (action !is CopyAction) {
            SdkLogger.log(sdk.logger, 1, null, null, ComponentLogMessage(this, sourceComponent, 2), 6)
            return
        }
        SdkLogger.log(sdk.logger, 0, null, null, ActionDetailLogMessage(this, action, 1), 7)
        val couponCode = action.textToCopy
        if (couponCode.isBlank()) {
            SdkLogger.log(sdk.logger, 1, null, null, ComponentLogMessage(this, sourceComponent, 3), 6)
            return
        }
        val successMessage = action.message ?: ""
        val activity = primary as Activity
        val clipboard = CoreUtils.systemService(activity, "clipboard") as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("coupon code", couponCode))
        if (!successMessage.isBlank()) {
            Toast.makeText(activity, successMessage, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Offers the text of a ShareAction through the system chooser titled "Share via" as a
     * plain-text ACTION_SEND. Blank text is logged and dropped; any other action type is logged
     * against sourceComponent.
     */
    fun shareText(action: Action, sourceComponent: String) {
        val sdk = secondary as SdkInstance
        SdkLogger.log(sdk.logger, 0, null, null, ActionHandlerLogMessage(14, this), 7)
        if (action is ShareAction) {
            SdkLogger.log(sdk.logger, 0, null, null, ActionDetailLogMessage(this, action, 3), 7)
            val text = action.shareText
            if (text.isBlank()) {
                SdkLogger.log(sdk.logger, 1, null, null, ComponentLogMessage(this, sourceComponent, 5), 6)
                return
            }
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, text)
            (primary as Activity).startActivity(Intent.createChooser(intent, "Share via"))
        }
        else {
            SdkLogger.log(sdk.logger, 0, null, null, ComponentLogMessage(this, sourceComponent, 4), 7)
        }
    }

    /**
     * Opens notification settings for a NotificationSettingsAction through the PushManager.b
     * object. The ?. call means nothing happens when that object is null. Any throwable, including
     * the type cast, is logged instead of propagating.
     */
    fun handleNotificationSettings(action: Action, payload: CampaignPayload) {
        val sdk = secondary as SdkInstance
        try { SdkLogger.log(sdk.logger, 0, null, null, ActionHandlerLogMessage(4, this), 7)
            if (action !is NotificationSettingsAction) { SdkLogger.log(sdk.logger, 1, null, null, PayloadLogMessage(this, payload, 2), 6)
                return }
            PushManager.b?.navigateToSettings(primary as Activity)
        }
        catch (throwable: Throwable) {
            SdkLogger.log(sdk.logger, 1, throwable, null, ActionHandlerLogMessage(5, this), 4) } }

    /**
     * Runs each child of an ActionList in list order through executeAction. Because executeAction
     * catches its own failures, one failing child does not stop the later ones, and a nested
     * ActionList recurses the same way. This catch only covers the cast and the iteration.
     */
    fun executeActionList(currentView: View, action: Action, payload: CampaignPayload) { val sdk = secondary as SdkInstance
        try {
            SdkLogger.log(sdk.logger, 0, null, null, ActionHandlerLogMessage(6, this), 7)
            if (action !is ActionList) {
                SdkLogger.log(sdk.logger, 1, null, null, PayloadLogMessage(this, payload, 3), 6)
                return
            }
            val actions = action.actions as List<*>
            for (a in actions) {
                executeAction(currentView, a as Action, payload)
            }
        }
        catch (throwable: Throwable) {
            SdkLogger.log(sdk.logger, 1, throwable, null, ActionHandlerLogMessage(7, this), 4) } }

    /**
     * Chooses between a runtime permission prompt and the settings screen, based on the platform
     * level and the stored request count, which defaults to 0 when the preference was never
     * written. The count is only read here. Every throwable is caught and logged.
     */
    fun requestNotificationPermission(action: Action, payload: CampaignPayload) { val activity = primary as Activity
        val sdk = secondary as SdkInstance
        try {
            SdkLogger.log(sdk.logger, 0, null, null, ActionHandlerLogMessage(8, this), 7)
            if (action !is RequestPermissionAction) {
                SdkLogger.log(sdk.logger, 1, null, null, PayloadLogMessage(this, payload, 4), 6)
                return
            }

            val repository = InAppInstanceProvider.repositoryFor(activity, sdk).storage
            // The log line goes through the repository's own SdkInstance logger, before the
            // preference read.
            SdkLogger.log((repository.sdkInstance as SdkInstance).logger, 0, null, null, RepositoryLogMessage(repository, 21), 7)
            val currentCount = (repository.localAccessor as PreferenceAccessor).preferences
                .getInt("notification_permission_request_count", 0)

            // The listener receives a copy of the action that carries the current count. If it
            // returns true, the dispatcher treats the action as consumed and neither prompts nor
            // opens settings.
            val instance = InAppInstanceProvider.cacheFor(sdk).clickListener
            if (instance != null) {
                val build = CampaignData(payload.campaignContext, payload.campaignId, payload.campaignName)
                val sdkBcid = CampaignInfo(build, CoreUtils.accountMeta(sdk))
                val campaign = ClickData(sdkBcid, RequestPermissionAction(action.actionType, currentCount))
                if (instance.onActionPerformed(campaign)) {
                    SdkLogger.log(sdk.logger, 0, null, null, ActionHandlerLogMessage(9, this), 7)
                    return
                }
            }
            // Runtime notification permission exists only from API 33 (TIRAMISU), so older devices
            // are always sent to the settings screen.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                SdkLogger.log(sdk.logger, 0, null, null, ActionHandlerLogMessage(10, this), 7)
                PushManager.b?.navigateToSettings(activity)
                return
            }

            // Counts 0 and 1 lead to a runtime prompt below; a count of 2 or more opens settings
            // instead.
            if (currentCount >= 2) {
                SdkLogger.log(
                    sdk.logger,
                    0,
                    null,
                    null,
                    PermissionCountLogMessage(this, currentCount, 0),
                    7
                )
                PushManager.b?.navigateToSettings(activity)
                return
            }
            // The prompt is tagged with the campaign name and the fixed flow value "two step
            // opt-in".
            val attributes = mapOf(
                "campaign_name" to payload.campaignName,
                "flow" to "two step opt-in"
            )
            PushManager.b?.requestPushPermission(activity, attributes)

        }
        catch (t: Throwable) {
            SdkLogger.log(sdk.logger, 1, t, null, ActionHandlerLogMessage(11, this), 4) } }

    /**
     * Sets the text of a SetTextAction on the widget's view and makes it visible. The view id is
     * the widget id plus 30000, so widget 4 is looked up as 30004. A missing view or a
     * non-TextView fails at the cast and is caught and logged.
     */
    fun showTextContent(currentView: View, action: Action, payload: CampaignPayload) {
        val sdk = secondary as SdkInstance
        try {
            SdkLogger.log(sdk.logger, 0, null, null, ActionHandlerLogMessage(12, this), 7)
            if (action !is SetTextAction) {
                SdkLogger.log(sdk.logger, 1, null, null, PayloadLogMessage(this, payload, 5), 6)
                return
            }
            val targetView = currentView.findViewById<View>(action.widgetId + 30000) as TextView
            targetView.text = action.content
            targetView.visibility = View.VISIBLE
        }
        catch (throwable: Throwable) {
            SdkLogger.log(sdk.logger, 1, throwable, null, ActionHandlerLogMessage(13, this), 4) } }

    /**
     * Reads the current rating from the widget's RatingBar and evaluates each condition against
     * {"rating": value}. Each condition is wrapped alone in a filter object with operator "and".
     * Every condition that passes runs its actions, not just the first: with rating 4.0,
     * conditions rating>=3 and rating>=4 both fire, in list order.
     */
    fun evaluateRatingFilters(currentView: View, action: Action, payload: CampaignPayload) {
        val sdk = secondary as SdkInstance
        try {
            SdkLogger.log(sdk.logger, 0, null, null, DispatcherLogMessage(6, this), 7)
            if (action !is ConditionAction) {
                SdkLogger.log(sdk.logger, 1, null, null, RatingLogMessage(this, payload, 0), 6)
                return
            }
            SdkLogger.log(sdk.logger, 0, null, null, FilterLogMessage(this, action), 7)
            val widget = action.widgetId
            val targetView = currentView.findViewById<View>(widget + 30000)
            // A missing view and a view that is not a RatingBar are logged separately, and nothing
            // is evaluated in either case.
            if (targetView == null) {
                SdkLogger.log(sdk.logger, 1, null, null, RatingLogMessage(this, payload, 1), 6)
                return
            }
            if (targetView !is RatingBar) {
                SdkLogger.log(sdk.logger, 1, null, null, RatingLogMessage(this, payload, 2), 6)
                return
            }
            val rating = targetView.rating
            val currentData = JSONObject()
            currentData.put("rating", rating.toDouble())

            val filterList = action.conditions
            for (filterInfo in filterList) {
                val filter = filterInfo.conditionAttribute
                val filterJson = JSONObject()
                filterJson.put("filter_operator", "and")
                val filters = JSONArray()
                filters.put(filter)
                filterJson.put("filters", filters)
                val isSatisfied = FilterEvaluator.evaluate(sdk, filterJson, currentData)
                if (isSatisfied) {
                    val childActions = filterInfo.actions as List<*>
                    for (childAction in childActions) {
                        executeAction(currentView, childAction as Action, payload)
                    }
                }
            }
        }
        catch (throwable: Throwable) {
            SdkLogger.log(sdk.logger, 1, throwable, null, DispatcherLogMessage(7, this), 4) } }

    /**
     * Only rating-type ordinals 0 and 1 are processed; any other type returns after logging. The
     * widget is looked up with the same +30000 offset, and its current rating is fed into each
     * TRACK_DATA child. Every other child is passed to executeAction. This method has no try block
     * of its own.
     */
    fun handleRatingAction(currentView: View, action: Action, payload: CampaignPayload) {
        val sdk = secondary as SdkInstance
        SdkLogger.log(sdk.logger, 0, null, null, ActionHandlerLogMessage(18, this), 7)
        if (action !is RatingChangeAction) { SdkLogger.log(sdk.logger, 1, null, null, PayloadLogMessage(this, payload, 6), 6)
            return }
        SdkLogger.log(sdk.logger, 0, null, null, ActionDetailLogMessage(this, action, 5), 7)
        val ordinal = action.ratingType.ordinal
        if (ordinal == 0 || ordinal == 1) {
            val widget = action.widgetId
            val targetView = currentView.findViewById<View>(widget + 30000)
            if (targetView == null) {
                SdkLogger.log(sdk.logger, 1, null, null, ActionHandlerLogMessage(19, this), 6)
                return
            }
            if (targetView !is RatingBar) {
                SdkLogger.log(sdk.logger, 1, null, null, PayloadLogMessage(this, payload, 7), 6)
                return
            }
            val ratingValue = targetView.rating
            val actionList = action.actions as List<*>
            for (listedAction in actionList) {
                val ratedAction = listedAction as Action
                // TRACK_DATA children are handled here instead of through executeAction so the
                // rating can be injected. For an event, "rating" is written into the action's own
                // attribute map, so the value stays on that action object, and the campaign id is
                // used as the source. For a user attribute, the trimmed name is set to the rating.
                if (ratedAction.actionType == ActionType.TRACK_DATA) {
                    val trackAction = ratedAction as TrackAction
                    when (trackAction.trackType.ordinal) {
                        0 -> {
                            trackAction.attributes["rating"] = ratingValue
                            trackEvent(trackAction, payload.campaignId)
                        }
                        1 -> {
                            val key = trackAction.name.trim()
                            val sdkAccountId = sdk.instanceMeta.instanceId
                            UserAttributes.set(primary as Activity, key, ratingValue,
                                sdkAccountId)
                        }
                    }
                    continue
                }
                executeAction(currentView, ratedAction, payload)
            }
        }
    }

    /**
     * Despite its name, handles a CallAction. The number must be non-blank and consist only of
     * dialable characters, or it is logged and dropped. It then opens the dialer with the number
     * prefilled through dialNumber.
     */
    fun handleOpenUrl(action: Action, sourceComponent: String) { val sdk = secondary as SdkInstance
        SdkLogger.log(sdk.logger, 0, null, null, ActionHandlerLogMessage(0, this), 7)
        if (action !is CallAction) {
            SdkLogger.log(sdk.logger, 0, null, null, ComponentLogMessage(this, sourceComponent, 0), 7)
            return
        }
        SdkLogger.log(sdk.logger, 0, null, null, ActionDetailLogMessage(this, action, 0), 7)
        val phoneNumber = action.phoneNumber
        if (phoneNumber.isBlank() || !isDialablePhoneNumber(phoneNumber)) {
            SdkLogger.log(sdk.logger, 0, null, null, ComponentLogMessage(this, sourceComponent, 1), 7)
            return
        }
        val activity = primary as Activity
        dialNumber(activity, phoneNumber)
    }

    /**
     * Hands a CustomAction to the registered click listener. With no listener it returns silently.
     * The ClickRunnable is posted to the main-thread handler, so the listener runs later on the
     * main thread, not inside this call.
     */
    fun handleCustomAction(action: Action, payload: CampaignPayload) {
        val sdk = secondary as SdkInstance
        if (action !is CustomAction) {
            SdkLogger.log(sdk.logger, 1, null, null, PayloadLogMessage(this, payload, 0), 6)
            return
        }
        val listener: ClickActionListener = InAppInstanceProvider.cacheFor(sdk).clickListener ?: return
        val build = CampaignData(payload.campaignContext, payload.campaignId, payload.campaignName)
        val sdkBcid = CampaignInfo(build, CoreUtils.accountMeta(sdk))
        val clickData = ClickData(sdkBcid, action)
        MainThread.handler.post(ClickRunnable(listener, clickData, this, 3))
    }

    /**
     * Kind 0 layout; it must run on the registrar's worker thread, which checkOnWorkerThread
     * enforces. It clears the pending flag and re-queues the trigger, then applies a doubling
     * backoff. With a limit of 8, failures schedule retries after 1, 2, 4 and 8 seconds; the next
     * failure finds a delay of 16, resets it to 1 and schedules nothing.
     */
    fun onRegisterTriggerFailure(e: Throwable) {
        val registrar = secondary as TriggerRegistrar
        registrar.checkOnWorkerThread()
        registrar.isRegistrationPending = false
        registrar.pendingTriggers().add(primary as zzoh)
        val retryLimit = Flags.retryLimit.get(null) as Int
        val retryDelay = registrar.retryDelaySeconds
        val host = registrar.host as MeasurementHost
        // Once the delay exceeds the limit, only a warning is written and the delay goes back to 1
        // for the next round; the trigger stays in the pending list.
        if (retryDelay > retryLimit) {
            registrar.retryDelaySeconds = 1
            val log = host.log
            MeasurementHost.checkInitialized(log)
            val appIdArg = MeasurementLog.safeArg(host.identity().getAppId())
            val errorArg = MeasurementLog.safeArg(e.toString())
            log.warn.report(appIdArg, errorArg, "registerTriggerAsync failed. May try later. App ID, throwable")
            return
        }
        val log = host.log
        MeasurementHost.checkInitialized(log)
        val appIdArg = MeasurementLog.safeArg(host.identity().getAppId())
        val delayArg = MeasurementLog.safeArg(registrar.retryDelaySeconds.toString())
        val errorArg = MeasurementLog.safeArg(e.toString())
        log.warn.reportDetailed(appIdArg, delayArg, errorArg, "registerTriggerAsync failed. App ID, delay in seconds, throwable")
        val currentDelay = registrar.retryDelaySeconds
        // The delayed task is created once and reused, and schedule takes milliseconds, so the
        // delay in seconds is multiplied by 1000.
        if (registrar.retryTask == null) {
            registrar.retryTask = DelayedTask(registrar, host, 1)
        }
        registrar.retryTask.schedule(currentDelay * 1000L)
        // The delay is doubled after scheduling, so the retry just scheduled uses the old value.
        val delayBeforeDoubling = registrar.retryDelaySeconds
        registrar.retryDelaySeconds = delayBeforeDoubling + delayBeforeDoubling
    }

    /**
     * Kind 28 layout. The bookkeeping runs under this object's monitor: the key must be mapped
     * (else checkNotNull fails) and have at least one interested thread (else
     * IllegalStateException). A count of 2 drops to 1 and the lock stays mapped; a count of 1
     * drops to 0, and the lock is unmapped and offered back to the pool.
     */
    fun releaseLock(safeKey: String) {
        val keyedLock = synchronized(this) {
            val locks = primary as HashMap<String, KeyedLock>
            val found = locks[safeKey]
            Checks.checkNotNull(found, "Argument must not be null")
            val held = found as KeyedLock
            val interestedThreads = held.interestedThreads
            if (interestedThreads < 1) {
                throw IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                        + ", interestedThreads: " + held.interestedThreads)
            }
            held.interestedThreads = interestedThreads - 1
            if (interestedThreads - 1 == 0) {
                val removed = locks.remove(safeKey) as KeyedLock
                if (removed != held) {
                    throw IllegalStateException("Removed the wrong lock, expected to remove: " + held
                            + ", but actually removed: " + removed + ", safeKey: " + safeKey)
                }
                val lockPool = secondary as LockPool
                val pool = lockPool.pool
                synchronized(pool) {
                    // The pool has its own monitor and keeps at most 10 idle locks; beyond that,
                    // removed locks are simply not reused.
                    if (pool.size < 10) {
                        pool.offer(removed)
                    }
                }
            }
            held
        }
        // The unlock happens after the monitor is released, on the lock object captured inside the
        // block.
        keyedLock.lock.unlock()
    }

    /**
     * Uses the single-thread executor, so submitted tasks run one at a time in submission order.
     * The returned Future is discarded, so an exception thrown inside the runnable is held in that
     * Future and never seen here; only a rejected submission is logged.
     */
    fun submit(runnable: Runnable) {
        try {
            (secondary as ExecutorService).submit(runnable)
        } catch (t: Throwable) {
            LogHelper.print(1, t, null, ExecutorLogMessage(1, this), 4)
        }
    }

    /**
     * Uses the cached thread pool, so tasks may run in parallel; a failure to hand off the task is
     * logged, not thrown.
     */
    fun execute(runnable: Runnable) {
        try {
            (primary as ExecutorService).execute(runnable)
        } catch (t: Throwable) {
            LogHelper.print(1, t, null, ExecutorLogMessage(0, this), 4)
        }
    }

    /**
     * Creates the map on first use. The key is always the FieldAnnotation class, so a second call
     * replaces the annotation stored by the first.
     */
    fun putProperty(annotation: FieldAnnotationImpl) {
        if (secondary == null) {
            secondary = HashMap<Any?, Any?>()
        }
        (secondary as HashMap<Any?, Any?>)[FieldAnnotation::class.java] = annotation
    }

    /**
     * Copies the map before wrapping it as unmodifiable, so later putProperty calls do not change
     * a spec that was already built; with no map, an empty map is used. primary must hold the
     * field name String.
     */
    fun build(): FieldSpec {
        val properties: Map<Any?, Any?>
        if (secondary == null) {
            properties = Collections.emptyMap()
        } else {
            val current = secondary as HashMap<Any?, Any?>
            properties = Collections.unmodifiableMap(HashMap(current))
        }
        val name = primary as String
        return FieldSpec(name, properties)
    }

    /**
     * Delegates to the function stored in primary; restore below uses the one in secondary, so the
     * two slots must hold a matching pair.
     */
    override fun save(scope: SaveScope, value: Any?): Any? {
        return (primary as (SaveScope, Any?) -> Any?).invoke(scope, value)
    }

    override fun restore(value: Any?): Any? {
        return (secondary as (Any?) -> Any?).invoke(value)
    }

    /**
     * Emits Unit on the bus in primary for each retry; onComplete sets the worker state's
     * completion flag to true.
     */
    override fun onRetry() {
        (primary as io.sentry.internal.debugmeta.c_2).incrementAndEmit(Unit)
    }

    override fun onComplete() {
        (secondary as WorkerState).completionState.update(true)
    }

    /**
     * compareAndSet from NOT_RUN to STARTED lets the delegate in secondary run at most once. Any
     * later call gets the shared cancelled future when one exists, or a new CancelledFuture
     * otherwise.
     */
    @Throws(ExecutionException::class)
    override fun call(): ListenableFuture<*> {
        if (!(primary as RunState).compareAndSet(TaskState.NOT_RUN, TaskState.STARTED)) {
            val cancelled = CancelledFuture.shared
            if (cancelled != null) {
                return cancelled
            }
            return CancelledFuture()
        }
        return (secondary as AsyncWork).call()
    }

    /**
     * Builds a new SourceRepository on every call. It uses the LocalSource that primary's
     * InstanceSource returns and the CoroutineContext read from secondary.
     */
    override fun get(): Any? {
        val source = (primary as InstanceSource).get() as LocalSource
        val context = (secondary as androidx.drawerlayout.widget.a_2).d as CoroutineContext
        return SourceRepository(source, context)
    }

    /**
     * Kind 22 layout. It returns a one-element list with the properties from the
     * "sentry-debug-meta.properties" asset. A missing asset, a read error and malformed content
     * each log and return null, and `use` closes the stream on every path, including the early
     * return.
     */
    override fun loadDebugMeta(): List<Properties>? {
        val logger = secondary as ILogger
        val assets = (primary as Context).assets
        try {
            BufferedInputStream(assets.open("sentry-debug-meta.properties")).use { stream ->
                val properties = Properties()
                properties.load(stream)
                return Collections.singletonList(properties)
            }
        } catch (e: FileNotFoundException) {
            logger.log(SentryLevel.INFO, "%s file was not found.", "sentry-debug-meta.properties")
        } catch (e: IOException) {
            logger.log(SentryLevel.ERROR, "Error getting Proguard UUIDs.", e)
        } catch (e: RuntimeException) {
            logger.log(SentryLevel.ERROR, e, "%s file is malformed.", "sentry-debug-meta.properties")
        }
        return null
    }

    /**
     * Creates an empty file named by primary in the store's directory. createNewFile leaves an
     * existing file alone, and an IOException is only logged.
     */
    fun createMarker() {
        val markerName = primary as String
        try {
            val store = secondary as MarkerStore
            File(store.directory, markerName).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + markerName, e)
        }
    }

    /**
     * Reads the meta-data bundle of the discovery service and keeps each key whose value equals
     * the registrar marker string and whose key has the 31-character prefix. substring(31) strips
     * that prefix, so "com.google.firebase.components:a.b.Reg" yields "a.b.Reg". A missing
     * PackageManager, service info or bundle yields an empty list.
     */
    fun discoverRegistrars(): ArrayList<RegistrarSource> {
        val list = ArrayList<RegistrarSource>()
        val config = secondary as DiscoveryConfig
        val context = primary as Context
        val serviceClass = config.discoveryService
        var metadata: BaseBundle? = null
        try {
            val packageManager = context.packageManager
            if (packageManager == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.")
            } else {
                val serviceInfo = packageManager.getServiceInfo(ComponentName(context, serviceClass), 128)
                if (serviceInfo == null) {
                    Log.w("ComponentDiscovery", "$serviceClass has no service info.")
                } else {
                    metadata = serviceInfo.metaData
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w("ComponentDiscovery", "Application info not found.")
        }
        val registrarNames: List<String>
        if (metadata == null) {
            Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.")
            registrarNames = Collections.emptyList()
        } else {
            val names = ArrayList<String>()
            registrarNames = names
            for (key in metadata.keySet()) {
                if ("com.google.firebase.components.ComponentRegistrar" == metadata.get(key)
                        && key.startsWith("com.google.firebase.components:")) {
                    names.add(key.substring(31))
                }
            }
        }
        for (name in registrarNames) {
            list.add(RegistrarSource(1, name))
        }
        return list
    }

    /**
     * On first call, builds a map from backend name to factory class name from the meta-data of
     * TransportBackendDiscovery and caches it in secondary. Later calls reuse the cached map even
     * when it is empty. An unknown name returns null, and any reflection failure is logged and
     * returns null.
     */
    fun getBackendFactory(name: String): CctBackendFactory? {
        if (secondary == null) {
            val context = primary as Context
            var metadata: BaseBundle?
            try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    metadata = null
                } else {
                    // Without GET_META_DATA the service info carries no metadata bundle.
                    val serviceInfo = packageManager.getServiceInfo(ComponentName(context,
                            TransportBackendDiscovery::class.java), PackageManager.GET_META_DATA)
                    if (serviceInfo != null) {
                        metadata = serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        metadata = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                metadata = null
            }
            val backends: Map<String, String>
            if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                backends = Collections.emptyMap()
            } else {
                val found = HashMap<String, String>()
                for (key in metadata.keySet()) {
                    val value = metadata.get(key)
                    // Keys must start with "backend:", and the 8-character prefix is stripped to
                    // give the class name. Their value lists backend names separated by commas:
                    // "backend:x.F" = "cct, gcp" maps both "cct" and "gcp" to "x.F". Blank
                    // segments are skipped, and a name listed under two keys keeps whichever key
                    // is iterated last.
                    if (value is String && key.startsWith("backend:")) {
                        val names = value.split(",")
                        for (backendName in names) {
                            val trimmed = backendName.trim()
                            if (trimmed.isNotEmpty()) {
                                found[trimmed] = key.substring(8)
                            }
                        }
                    }
                }
                backends = found
            }
            secondary = backends
        }
        val className = (secondary as Map<*, *>)[name] as String? ?: return null
        try {
            // The class must subclass CctBackendFactory and have an accessible no-argument
            // constructor.
            return Class.forName(className).asSubclass(CctBackendFactory::class.java).getDeclaredConstructor()
                    .newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $className is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        }
        return null
    }

    /**
     * Builds one rollout entry per element of the rollouts array. Any JSONException, such as a
     * missing rolloutId, variantId or affectedParameterKeys, aborts the whole build with a
     * ConfigException.
     */
    @Throws(ConfigException::class)
    fun buildRolloutsState(snapshot: ConfigSnapshot): RolloutsSnapshot {
        val rollouts = snapshot.rollouts
        val templateVersion = snapshot.templateVersion
        val rolloutSet = HashSet<Any?>()
        var index = 0
        while (index < rollouts.length()) {
            try {
                val rollout = rollouts.getJSONObject(index)
                val rolloutId = rollout.getString("rolloutId")
                val affectedKeys = rollout.getJSONArray("affectedParameterKeys")
                // Only the first affected key is used, and extra keys just produce a warning. An
                // empty key array makes optString return "", so parameterKey becomes "".
                if (affectedKeys.length() > 1) {
                    Log.w("FirebaseRemoteConfig",
                            String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId, affectedKeys))
                }
                val parameterKey = affectedKeys.optString(0, "")
                val activeConfig = (primary as ConfigCache).get()
                var fallbackValue: String? = null
                var parameterValue: String?
                if (activeConfig != null) {
                    parameterValue = try {
                        activeConfig.configs.getString(parameterKey)
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    parameterValue = null
                }
                // The value comes from the active config first, then from the default config, and
                // finally falls back to "". For example, key "k" missing from the active config
                // but "5" in the defaults gives "5"; missing from both gives "".
                if (parameterValue == null) {
                    val defaultConfig = (secondary as ConfigCache).get()
                    if (defaultConfig != null) {
                        try {
                            fallbackValue = defaultConfig.configs.getString(parameterKey)
                        } catch (e: JSONException) {
                        }
                    }
                    parameterValue = fallbackValue ?: ""
                }
                val builder = RolloutBuilder()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                builder.rolloutId = rolloutId
                val variantId = rollout.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                builder.variantId = variantId
                if (parameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                builder.parameterKey = parameterKey
                builder.parameterValue = parameterValue
                builder.templateVersion = templateVersion
                builder.setFlags = (builder.setFlags.toInt() or 1).toByte()
                rolloutSet.add(builder.build())
                index++
            } catch (e: JSONException) {
                throw ConfigException("Exception parsing rollouts metadata to create RolloutsState.", e)
            }
        }
        return RolloutsSnapshot(rolloutSet)
    }

    /**
     * Forwards the failure to the listener. An exception thrown by the listener goes to
     * Failures.throwIfFatal, and if that returns, it is printed, not propagated.
     */
    override fun onFailure(call: Call, e: IOException) {
        try {
            (primary as CallListener).onFailure(secondary as NetworkCall, e)
        } catch (t: Throwable) {
            Failures.throwIfFatal(t)
            t.printStackTrace()
        }
    }

    /**
     * Parses first. If parsing throws, the listener gets onFailure and onResponse is skipped, so
     * each response leads to exactly one of the two calls. Exceptions from the listener are
     * handled as in onFailure.
     */
    override fun onResponse(call: Call, response: Response) {
        val listener = primary as CallListener
        val networkCall = secondary as NetworkCall
        val result = try {
            networkCall.parseResponse(response)
        } catch (t: Throwable) {
            Failures.throwIfFatal(t)
            try {
                listener.onFailure(networkCall, t)
            } catch (t2: Throwable) {
                Failures.throwIfFatal(t2)
                t2.printStackTrace()
            }
            return
        }
        try {
            listener.onResponse(networkCall, result)
        } catch (t: Throwable) {
            Failures.throwIfFatal(t)
            t.printStackTrace()
        }
    }

    // Scales uniformly so the content covers the whole view.
    fun cropMatrix(pivot: Int): Matrix {
        // The returned factors are relative to a stretch of the content to the view size.
        // Multiplying them by scaleX and scaleY gives max on both axes. Example: view 200x100,
        // content 100x100 gives scaleX 2 and scaleY 1, max 2, so the factors are 1 and 2.
        val viewSize = primary as Dimensions
        val width = viewSize.width.toFloat()
        val contentSize = secondary as Dimensions
        val scaleX = width / contentSize.width
        val scaleY = viewSize.height.toFloat() / contentSize.height
        val max = Math.max(scaleX, scaleY)
        return pivotScaleMatrix(pivot, max / scaleX, max / scaleY)
    }

    // Scales uniformly so the content fits inside the view.
    fun fitMatrix(pivot: Int): Matrix {
        // Same derivation using the smaller ratio: view 200x100 and content 100x100 give min 1, so
        // the factors are 0.5 and 1 and the whole content stays inside the view.
        val viewSize = primary as Dimensions
        val width = viewSize.width.toFloat()
        val contentSize = secondary as Dimensions
        val scaleX = width / contentSize.width
        val scaleY = viewSize.height.toFloat() / contentSize.height
        val min = Math.min(scaleX, scaleY)
        return pivotScaleMatrix(pivot, min / scaleX, min / scaleY)
    }

    fun pivotScaleMatrix(pivot: Int, scaleX: Float, scaleY: Float): Matrix {
        // PivotPoints.indexOf must yield 0 to 8. Index / 3 picks x (left, centre, right) and index
        // % 3 picks y (top, middle, bottom), so index 4 scales about the view centre and index 8
        // about the bottom-right corner. Any other index throws IllegalArgumentException.
        val index = PivotPoints.indexOf(pivot)
        val viewSize = primary as Dimensions
        return when (index) {
            0 -> scaleMatrix(scaleX, scaleY, 0.0f, 0.0f)
            1 -> scaleMatrix(scaleX, scaleY, 0.0f, viewSize.height / 2.0f)
            2 -> scaleMatrix(scaleX, scaleY, 0.0f, viewSize.height.toFloat())
            3 -> scaleMatrix(scaleX, scaleY, viewSize.width / 2.0f, 0.0f)
            4 -> scaleMatrix(scaleX, scaleY, viewSize.width / 2.0f, viewSize.height / 2.0f)
            5 -> scaleMatrix(scaleX, scaleY, viewSize.width / 2.0f, viewSize.height.toFloat())
            6 -> scaleMatrix(scaleX, scaleY, viewSize.width.toFloat(), 0.0f)
            7 -> scaleMatrix(scaleX, scaleY, viewSize.width.toFloat(), viewSize.height / 2.0f)
            8 -> scaleMatrix(scaleX, scaleY, viewSize.width.toFloat(), viewSize.height.toFloat())
            else -> throw IllegalArgumentException("Illegal PivotPoint")
        }
    }

    @Synchronized
    fun getOrCreateBucket(bucket: String): List<Any?> {
        // Synchronized on this, like getTargetClasses. A bucket name is appended to the order list
        // only the first time it is seen, and that order later decides lookup priority. The stored
        // list itself is returned, so entries the caller adds become visible to getTargetClasses.
        val order = primary as ArrayList<String>
        if (!order.contains(bucket)) {
            order.add(bucket)
        }
        val buckets = secondary as HashMap<String, MutableList<Any?>>
        var entries = buckets[bucket]
        if (entries == null) {
            entries = ArrayList()
            buckets[bucket] = entries
        }
        return entries
    }

    override fun toString(): String {
        when (kind) {
            12 -> {
                return (secondary as AsyncWork).toString()
            }
        }
        return super.toString()
    }

    // Keeps the content at its own size relative to the view.
    fun originalSizeMatrix(pivot: Int): Matrix {
        // Factors are content size over view size, which undo the stretch to view size. Content
        // 50x50 in a view 200x100 gives 0.25 and 0.5, keeping the content at 50x50.
        val contentSize = secondary as Dimensions
        val width = contentSize.width.toFloat()
        val viewSize = primary as Dimensions
        return pivotScaleMatrix(pivot, width / viewSize.width, contentSize.height.toFloat() / viewSize.height)
    }

    @Synchronized
    fun getTargetClasses(modelClass: Class<*>, resultClass: Class<*>): ArrayList<Class<*>> {
        // Walks buckets in registration order and skips names with no list. An entry matches when
        // its fromClass is a supertype of modelClass and its toClass is a subtype of resultClass.
        // Each toClass is added once, at the position of its first match.
        val result = ArrayList<Class<*>>()
        for (bucket in primary as ArrayList<String>) {
            val entries = (secondary as HashMap<String, List<ClassPairEntry>>)[bucket] ?: continue
            for (entry in entries) {
                if (entry.fromClass.isAssignableFrom(modelClass) && resultClass.isAssignableFrom(entry.toClass)
                        && !result.contains(entry.toClass)) {
                    result.add(entry.toClass)
                }
            }
        }
        return result
    }

    fun matrixFor(fitMode: FitMode): Matrix? {
        // Ordinal 0 scales by content/view at pivot 1, ordinal 1 keeps the stretch unchanged, 2–4
        // fit at pivots 1, 5 and 9, 5–13 keep the original size at pivots 1–9, and 14–22 crop at
        // pivots 1–9. Any unlisted ordinal returns null.
        val ordinal = fitMode.ordinal
        val viewSize = primary as Dimensions
        val contentSize = secondary as Dimensions
        return when (ordinal) {
            0 -> pivotScaleMatrix(1, contentSize.width.toFloat() / viewSize.width, contentSize.height.toFloat() / viewSize.height)
            1 -> pivotScaleMatrix(1, 1.0f, 1.0f)
            2 -> fitMatrix(1)
            3 -> fitMatrix(5)
            4 -> fitMatrix(9)
            5 -> originalSizeMatrix(1)
            6 -> originalSizeMatrix(2)
            7 -> originalSizeMatrix(3)
            8 -> originalSizeMatrix(4)
            9 -> originalSizeMatrix(5)
            10 -> originalSizeMatrix(6)
            11 -> originalSizeMatrix(7)
            12 -> originalSizeMatrix(8)
            13 -> originalSizeMatrix(9)
            14 -> cropMatrix(1)
            15 -> cropMatrix(2)
            16 -> cropMatrix(3)
            17 -> cropMatrix(4)
            18 -> cropMatrix(5)
            19 -> cropMatrix(6)
            20 -> cropMatrix(7)
            21 -> cropMatrix(8)
            22 -> cropMatrix(9)
            // Ordinals 23–25 keep the original size only when the content fits within the view in
            // both dimensions; otherwise they fit. With a 100x100 view, content 80x60 stays at its
            // size and content 120x60 is fitted.
            23 -> {
                val contentHeight = contentSize.height
                if (contentSize.width <= viewSize.width && contentHeight <= viewSize.height) originalSizeMatrix(1) else fitMatrix(1)
            }
            24 -> {
                val contentHeight = contentSize.height
                if (contentSize.width <= viewSize.width && contentHeight <= viewSize.height) originalSizeMatrix(5) else fitMatrix(5)
            }
            25 -> {
                val contentHeight = contentSize.height
                if (contentSize.width <= viewSize.width && contentHeight <= viewSize.height) originalSizeMatrix(9) else fitMatrix(9)
            }
            else -> null
        }
    }

    /**
     * Looks the name up as a string resource in the package stored at construction; getIdentifier
     * returns 0 when no such resource exists, which becomes null here.
     */
    fun getString(name: String): String? {
        val packageName = secondary as String
        val resources = primary as Resources
        val identifier = resources.getIdentifier(name, "string", packageName)
        if (identifier == 0) {
            return null
        }
        return resources.getString(identifier)
    }

    /**
     * Central router for campaign actions: each ordinal maps to one handler, the campaign id
     * serves as the source component for the simpler handlers, and unlisted ordinals are ignored.
     * Each handler checks the concrete action class itself. This catch wraps every call, so list,
     * condition and rating handlers that call back in here isolate failures per child action.
     */
    fun executeAction(currentView: View, action: Action, payload: CampaignPayload) {
        val sdk = secondary as SdkInstance
        try {
            when (action.actionType.ordinal) {
                // Ordinal 0 displays another campaign in place, using a context built from the
                // payload, the Activity in primary and the current view.
                0 -> {
                    SdkLogger.log(sdk.logger, 0, null, null, PromptLogMessage(this, action, payload, 2), 7)
                    val controller = InAppInstanceProvider.controllerFor(sdk)
                    val campaignContext = CampaignContexts.create(sdk, payload)
                    controller.viewHandler.displayCampaign(campaignContext, primary as Activity, currentView)
                }
                1 -> { handleTrackData(action, payload.campaignId) }
                2 -> { handleOpenScreen(action, payload) }
                3 -> { shareText(action, payload.campaignId) }
                4 -> { copyToClipboard(action, payload.campaignId) }
                5 -> { handleOpenUrl(action, payload.campaignId) }
                6 -> { sendSms(action, payload.campaignId) }
                7 -> { handleCustomAction(action, payload) }
                8 -> { evaluateRatingFilters(currentView, action, payload) }
                9 -> { handleRatingAction(currentView, action, payload) }
                10 -> { requestNotificationPermission(action, payload) }
                11 -> { handleNotificationSettings(action, payload) }
                12 -> { executeActionList(currentView, action, payload) }
                13 -> { showTextContent(currentView, action, payload) }
                else -> { } } }
        catch (t: Throwable) {
            SdkLogger.log(sdk.logger, 1, t, null, DispatcherLogMessage(8, this), 4) } }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun parseAbis(stream: InputStream): ActionDispatcher {
            val dataIn = DataInputStream(stream)
            val archId = dataIn.readByte()
            val abi = when (archId.toInt()) {
                1 -> "arm64-v8a"
                2 -> "armeabi-v7a"
                3 -> "x86_64"
                4 -> "x86"
                else -> throw RuntimeException("Unrecognized arch id: $archId")
            }
            val numAbis = dataIn.readShort().toInt() and 0xffff
            val abis = ArrayList<String>()
            for (i in 0 until numAbis) {
                val abiLength = dataIn.readShort().toInt() and 0xffff
                val buf = ByteArray(abiLength)
                dataIn.readFully(buf)
                abis.add(String(buf, StandardCharsets.UTF_8))
            }
            return ActionDispatcher(abi, abis)
        }

        @JvmStatic
        fun dialNumber(context: Context, phoneNumber: String) {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:" + Uri.encode(phoneNumber))
            context.startActivity(intent)
        }

        @JvmStatic
        fun scaleMatrix(sx: Float, sy: Float, pivotX: Float, pivotY: Float): Matrix {
            val matrix = Matrix()
            matrix.setScale(sx, sy, pivotX, pivotY)
            return matrix
        }

        @JvmStatic
        fun isDialablePhoneNumber(phoneNumber: String): Boolean {
            if (phoneNumber.isBlank()) return false
            for (char in phoneNumber) { if (!PhoneNumberUtils.isDialable(char)) return false }
            return true
        }
    }

}
