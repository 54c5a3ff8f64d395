/*
 * Packs deferred work into one Runnable: each task holds a target, two arguments and an integer
 * selector, and run() picks a branch by that selector, casts the stored values to the types that
 * branch needs and calls into the matching component. Branches cover surface and audio hand-offs,
 * fragment transition callbacks, push handling, crash-report attributes and non-fatal events, data
 * tracking, user deletion, job completion bookkeeping and a screenshot handed back through an
 * array and a latch. Several branches catch every Throwable and only log it, so those failures
 * never leave run(). The two secondary constructors fix the selector at 19 and 24.
 */
package androidx.camera.core.processing

import core.ComplianceType
import sdk.SdkInstance
import model.SdkStatus
import logging.Logger
import executors.MainExecutor
import coreutil.VersionProvider
import inapp2.InAppController
import app.bridge.DeletionCompleteListener
import app.geofence.GeofenceHandlerLoader
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.video.internal.audio.AudioSource
import androidx.camera.video.internal.audio.AudioStream
import androidx.camera.video.internal.audio.BufferedAudioStream
import androidx.fragment.app.D0_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.d_2
import androidx.fragment.app.y0_2
import com.appsflyer.internal.AFa1tSDK
import com.appsflyer.internal.AFd1uSDK
import com.appsflyer.internal.AFi1aSDK
import com.appsflyer.internal.AFj1sSDK
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactContext
import com.facebook.react.common.LifecycleState
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.firebase.messaging.g_2
import com.moengage.core.internal.push.PushManager
import com.moengage.core.internal.push.fcm.FcmHandler
import inapp.CampaignLogMessage
import app.inapp3.CampaignMeta
import app.util.EmojiInitializer
import helpers.EmojiLoadCallback
import helpers.JobKeys
import helpers.JsonDecoder
import helpers.ScreenshotUtils
import helpers.SyncCompletionListener
import fonts.FontLoadRunnable
import emoji.FontProviderLoader as FontProviderImpl
import worklog.LogManager
import io.intercom.android.sdk.overlay.OverlayPresenter
import jobs.JobRequest
import jobs.JobScheduler
import futures.TaskFuture
import futures.TaskFutureImpl
import crashlytics.CrashlyticsController
import crashmodel.NonFatalEvent
import integration.CoreController
import coreintegration.CoreErrorTask
import coreintegration.CoreEventTask
import core.SdkInstanceManager as IntegrationRegistry
import integration.IntegrationStore
import pushtoken.PushTokenProvider
import pushtoken.TokenRejectCallback
import pushtoken.TokenResolveCallback
import bridgelog.ErrorLogs
import bridgelog.PayloadLogMessage
import app.core.SdkUtils
import jsonmodel.IdentityObject
import push2.PushInstanceCache
import push.PushLogMessage
import push2.PushProcessorMessage
import pushprocessing.PushProcessor as PushMessageBuilder
import reports.ReportSyncHandler
import reports.SyncTrigger
import app.model.AppStatus
import deletion.ListenerTask
import deletion.UserDeletionMessage
import result.UserDeletionData as UserDeletionResult
import account.AccountAction
import account.AccountTask
import tokens.TokenManager
import campaign.CampaignListener
import campaignmodel.CampaignWrapper
import reactbridge.ReactNotificationHandler
import notifications.NotificationAction
import notifications.PayloadConverter
import emoji.EmojiFontLoader
import tasks.IntentResultCallback
import core.data.DataTrackingSupplier
import trackinglog.LogMessage
import statestore.CampaignStateUpdater
import defaultlog.DefaultLogger
import payload.PushPayload
import org.json.JSONException
import org.json.JSONObject
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/**
 * Runs one of several deferred tasks; [taskType] selects the task and
 * [target], [firstArg] and [secondArg] carry its captured values.
 */
class m_2(
    val target: Any?, val firstArg: Any?, val secondArg: Any?,
    val taskType: Int
) : Runnable {
    /**
     * Dispatches on taskType once per call; each branch casts the stored values with Kotlin's as,
     * so a task built with values of the wrong types throws ClassCastException from that cast.
     * Selectors 0 to 28 have their own branch, and every other value, negative ones included, runs
     * the push-intent branch at the end.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                // Selectors 0 to 2 only forward their three values, in stored order, to a static
                // helper of the target's class.
                SurfaceProcessorNode.a(
                    target as SurfaceProcessorNode,
                    firstArg as SurfaceEdge,
                    secondArg as Map.Entry<*, *>
                )
            }

            1 -> {
                DualSurfaceProcessor.a(
                    target as DualSurfaceProcessor,
                    firstArg as Runnable,
                    secondArg as Runnable
                )
            }

            2 -> {
                AudioSource.b(
                    target as AudioSource,
                    firstArg as Executor,
                    secondArg as AudioSource.AudioSourceCallback
                )
            }

            3 -> {
                // Unlike selector 2, firstArg here is the callback and secondArg the executor, so
                // a task built for selector 3 must store them in that order.
                BufferedAudioStream.e(
                    target as BufferedAudioStream,
                    firstArg as AudioStream.AudioStreamCallback,
                    secondArg as Executor
                )
            }

            4 -> {
                val container = target as ViewGroup
                val viewToAnimate = firstArg as View
                val info = secondArg as d_2
                // endViewTransition runs before the info object is passed on, so the container has
                // finished its transition bookkeeping for the view before the next call sees it.
                container.endViewTransition(viewToAnimate)
                info.c.a.c(info)
            }

            5 -> {
                val inFragmentInfo = target as D0_2
                val nonExistentInnerInfo = firstArg as D0_2
                val state = secondArg as androidx.fragment.app.m_2
                val inFragment: Fragment = inFragmentInfo.c
                val outFragment: Fragment = nonExistentInnerInfo.c
                val isBack = state.o
                // The enter transition callback is taken from the outgoing fragment when popping
                // back and from the incoming one otherwise, and hears that the shared elements ended.
                val callback = if (isBack) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
                // A null map becomes empty, so the callback still fires, with two empty lists.
                // Keys and values come from the same map, so the name at each index matches the
                // view at that index; a value that is not a View throws ClassCastException in the
                // map step, and a null callback skips the call.
                val sharedElements = state.n.orEmpty()
                callback?.onSharedElementEnd(ArrayList(sharedElements.keys), sharedElements.values.map { it as View }, null)
            }

            6 -> {
                val epicenter = secondArg as Rect
                y0_2.j(
                    firstArg as View,
                    epicenter
                )
            }

            7 -> {
                // Selectors 7, 8 and 9 forward to static helpers of the target's class in the same
                // way, each taking the target as its first argument.
                AFa1tSDK.b(
                    target as AFa1tSDK,
                    firstArg as Context,
                    secondArg as Intent
                )
            }

            8 -> {
                AFd1uSDK.a(
                    target as AFd1uSDK,
                    firstArg as Throwable,
                    secondArg as String
                )
            }

            9 -> {
                AFj1sSDK.d(
                    target as AFj1sSDK,
                    firstArg as AFi1aSDK,
                    secondArg as Runnable
                )
            }

            10 -> {
                val intent = firstArg as Intent
                val result = secondArg as IntentResultCallback
                val firebaseMessageHandler = target as g_2
                // The finally block completes result with null even when handleIntent throws, so
                // whoever waits on result is released; the exception itself still propagates out
                // of run().
                try {
                    firebaseMessageHandler.handleIntent(intent)
                } finally {
                    result.complete(null)
                }
            }

            11 -> {
                val metamessage = target as CampaignMeta
                val campaignListener = firstArg as CampaignListener
                val campaignWrapper = secondArg as CampaignWrapper
                // The log entry is written through the campaign's own instance logger before the
                // listener receives the wrapper.
                Logger.log(
                    (metamessage.sdkInstance as SdkInstance).logger,
                    0,
                    null,
                    null,
                    CampaignLogMessage(metamessage, 0),
                    7
                )
                campaignListener.onCampaignData(campaignWrapper)
            }

            12 -> {
                val handler = target as ReactNotificationHandler
                val actions = firstArg as Array<NotificationAction?>
                val data: ReactContext = secondArg as BridgeReactContext
                // The state check and the move to resumed run under the handler's monitor, so they
                // don't interleave with other code that locks the same handler.
                synchronized(handler) {
                    if (handler.lifecycleState == LifecycleState.RESUMED) {
                        handler.moveToResumedState(true)
                    }
                }
                for (e in actions) {
                    if (e != null) {
                        // A JSONException while converting the notification extras leaves dataJSON
                        // null; the action is still processed and the event still carries a
                        // "dataJSON" entry, with a null value.
                        val dataJSON = try {
                            PayloadConverter.toJson(e.notification.extras as Bundle)!!.toString()
                        } catch (e1: JSONException) {
                            null
                        }

                        val params = Arguments.createMap()
                        params.putString("dataJSON", dataJSON)
                        // Without an active catalyst instance no event is emitted for this action.
                        if (data.hasActiveCatalystInstance()) {
                            data.getJSModule(
                                DeviceEventManagerModule.RCTDeviceEventEmitter::class.java
                            )!!.emit("notificationActionReceived", params)
                        }
                        // Removal happens whether or not the event was emitted, so each processed
                        // non-null action leaves pendingActions after one pass; null entries are
                        // skipped and never removed here.
                        e.module.pendingActions.remove(e)
                    }
                }
            }

            13 -> {
                val appLifecycleObserver = target as EmojiFontLoader
                val emojiInitCallback = firstArg as EmojiLoadCallback
                val retryExecutor = secondArg as ThreadPoolExecutor
                // Every failure, including the RuntimeException thrown when no font provider can
                // be created, reaches the catch, which reports it to the callback and shuts down
                // retryExecutor.
                try {
                    val font = EmojiInitializer.createEmojiFontProvider(
                        appLifecycleObserver.context
                    )
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val fontProviderImpl =
                        font.loader as FontProviderImpl
                    // The executor is set under the loader's own lock and before load is called,
                    // so the loader holds retryExecutor when loading starts.
                    synchronized(fontProviderImpl.lock) {
                        fontProviderImpl.executor = retryExecutor
                    }

                    font.loader.load(
                        FontLoadRunnable(
                            emojiInitCallback,
                            retryExecutor
                        )
                    )
                } catch (throwable: Throwable) {
                    emojiInitCallback.onFailure(throwable)
                    retryExecutor.shutdown()
                }
            }

            14 -> {
                val sdkInstance = target as SdkInstance
                val appContext = firstArg as Context
                val dataType = secondArg as LinkedHashMap<String, Any?>
                // The controller is fetched outside the try, so a failure there propagates; only
                // errors from trackIdentifiers are logged and swallowed.
                val userSegmentationController = IntegrationStore.getController(sdkInstance)
                try {
                    userSegmentationController.dataTracking.trackIdentifiers(appContext, dataType)
                } catch (e: Throwable) {
                    Logger.log(
                        userSegmentationController.sdkInstance.logger,
                        1,
                        e,
                        null,
                        CoreErrorTask(11, userSegmentationController),
                        4
                    )
                }
            }

            15 -> {
                OverlayPresenter.b(target as OverlayPresenter, firstArg as Activity, secondArg as View)
            }

            16 -> {
                val logger = io.sentry.react.h_2.r
                val threadChecker = io.sentry.android.core.internal.util.e_2.a
                val buildInfo = io.sentry.react.h_2.s
                // The screenshot is taken and compressed on the thread running this task.
                val buffer = ScreenshotUtils.takeScreenshot(
                    firstArg as Activity,
                    threadChecker,
                    logger,
                    buildInfo
                )
                val bytes = ScreenshotUtils.compressBitmap(buffer, logger)
                val byteArrayRef = target as Array<ByteArray?>
                // The bytes go into slot 0 of the shared one-element array before countDown, so a
                // thread returning from await on the latch reads the finished result.
                byteArrayRef[0] = bytes
                val latch = secondArg as CountDownLatch
                latch.countDown()
            }

            17 -> {
                val scheduler = target as JobScheduler
                val future: TaskFuture = firstArg as TaskFutureImpl
                val request = secondArg as JobRequest
                // reschedule starts true, so if future.get is interrupted or fails, listeners are
                // told to reschedule.
                var reschedule = true
                try {
                    reschedule = future.get() as Boolean
                } catch (e: InterruptedException) {
                } catch (e: ExecutionException) {
                }
                synchronized(scheduler.lock) {
                    val key = JobKeys.keyOf(request.spec)
                    val id = key.id
                    // The job is removed only when the running entry for this id is still this
                    // same request, so a newer request that took over the id stays in place.
                    if (scheduler.getRunningJob(id) == request) {
                        scheduler.removeJob(id)
                    }
                    LogManager.get().debug(
                        JobScheduler.TAG,
                        JobScheduler::class.java.simpleName + " " + id + " executed; reschedule = " + reschedule
                    )
                    // Listeners are called while scheduler.lock is still held, so they run after
                    // the removal and in order with other holders of that lock.
                    for (listener in scheduler.listeners) {
                        listener.onExecuted(key, reschedule)
                    }
                }
            }

            18 -> {
                val crashlyticsController = target as CrashlyticsController
                val key = firstArg as String
                val value = secondArg as String
                val attributeHandler =
                    crashlyticsController.handler
                // setAttribute may reject its arguments with IllegalArgumentException, which is
                // handled below.
                try {
                    (attributeHandler.metadata.attributes as CampaignStateUpdater).setAttribute(
                        key,
                        value
                    )
                } catch (e: IllegalArgumentException) {
                    val context = attributeHandler.context
                    // In a debuggable app the exception is rethrown out of run(); when the context
                    // is null or the app is not debuggable it is only logged and the attribute is
                    // not set.
                    if (context != null
                        && (context.applicationInfo.flags
                                and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    ) {
                        throw e
                    }
                    Log.e(
                        "FirebaseCrashlytics",
                        "Attempting to set custom attribute with null key, ignoring.",
                        null
                    )
                }
            }

            19 -> {
                val crashlyticsController = target as CrashlyticsController
                val ex = firstArg as Throwable
                val crashlyticsControllerHandler =
                    crashlyticsController.handler

                // The thread and time are captured at the start, so the event carries the moment
                // this task ran rather than when it is persisted.
                val currentThread = Thread.currentThread()
                val timestamp = System.currentTimeMillis()
                val crashHandler =
                    crashlyticsControllerHandler.crashHandler
                // Nothing is recorded while the crash handler reports it is already handling an
                // exception; a missing crash handler counts as not handling one.
                if (crashHandler == null || !crashHandler.isHandlingException.get()) {
                    // Milliseconds become whole seconds by integer division; for example 1_234_567
                    // ms gives 1234.
                    val eventTime = timestamp / 1000
                    val currentSessionId =
                        crashlyticsControllerHandler.getCurrentSessionId()
                    // Without an open session nothing is persisted and only a warning is logged.
                    if (currentSessionId == null) {
                        Log.w(
                            "FirebaseCrashlytics",
                            "Tried to write a non-fatal exception while no session was open.",
                            null
                        )
                    } else {
                        val excCollection = NonFatalEvent(
                            currentSessionId,
                            eventTime,
                            Collections.emptyMap()
                        )
                        // The event is persisted with the captured thread, the type "error", the
                        // session's event record and false as the last flag.
                        val reportPersister = crashlyticsControllerHandler.reportPersister
                        val message = "Persisting non-fatal event for session " + currentSessionId
                        // The verbose message is built in every case but only logged when the tag
                        // allows VERBOSE.
                        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                            Log.v("FirebaseCrashlytics", message, null)
                        }
                        reportPersister.persistNonFatalEvent(
                            ex,
                            currentThread,
                            "error",
                            excCollection,
                            false
                        )
                    }
                }
            }

            20 -> {
                val inappControllerImpl = target as InAppController
                val inappControllerImplContext = firstArg as Context
                val inappControllerImplComplianceType = secondArg as ComplianceType
                try {
                    val sdkInstance = inappControllerImpl.sdkInstance
                    Logger.log(sdkInstance.logger, 0, null, null, CoreEventTask(inappControllerImpl, 0), 7)
                    val integration = IntegrationStore.getRepository(inappControllerImplContext, sdkInstance)
                    integration.validateIfUserDeleted()
                    // The user-deletion check above runs for every compliance type, while the
                    // account-deletion check runs for all types except GDPR.
                    if (inappControllerImplComplianceType != ComplianceType.GDPR) {
                        val account = IntegrationStore.getAccountManager(inappControllerImplContext, sdkInstance)
                        Logger.log(account.sdkInstance.logger, 0, null, null, AccountTask(account, 13), 7)
                        account.validateIfAccountDeleted()
                    }
                    val geofenceState = GeofenceHandlerLoader.state
                } catch (e: Throwable) {
                    // Any Throwable from the checks is logged through the controller's instance
                    // logger and not rethrown.
                    Logger.log(
                        inappControllerImpl.sdkInstance.logger,
                        1,
                        e,
                        null,
                        CoreEventTask(inappControllerImpl, 1),
                        4
                    )
                }
            }

            21 -> {
                val inappControllerImpl = target as InAppController
                val inappControllerImplContext = firstArg as Context
                val inappControllerImplSdkStatus = secondArg as SdkStatus
                inappControllerImpl.updateSdkStatus(inappControllerImplContext, inappControllerImplSdkStatus, false)
            }

            22 -> {
                val controller = target as CoreController
                val appContext = firstArg as Context
                val listener = secondArg as DeletionCompleteListener
                val instanceCache = IntegrationStore.instanceCache
                val deletionHandler = IntegrationStore.getUserDeletionHandler(controller.sdkInstance)
                val applicationContext = appContext.applicationContext
                // The whole deletion runs under the handler's monitor, so two tasks for the same
                // handler run one after the other; the deletionInProgress flag additionally turns
                // a request away whenever it is already set.
                synchronized(deletionHandler) {
                    try {
                        Logger.log(
                            deletionHandler.sdkInstance.logger,
                            0,
                            null,
                            null,
                            UserDeletionMessage(deletionHandler, 2),
                            7
                        )
                        // Nothing is deleted unless both SDK and storage are enabled. When either
                        // is off, or when a deletion is already in progress, only a log entry is
                        // written and the listener is not called.
                        if (SdkUtils.isSdkEnabled(applicationContext, deletionHandler.sdkInstance)
                            && SdkUtils.isStorageEnabled(applicationContext, deletionHandler.sdkInstance)
                        ) {
                            if (deletionHandler.deletionInProgress) {
                                Logger.log(
                                    deletionHandler.sdkInstance.logger,
                                    0,
                                    null,
                                    null,
                                    UserDeletionMessage(deletionHandler, 4),
                                    7
                                )
                            } else {
                                // The flag is raised before flushing and deleting, and lowered
                                // after the outcome is known or in the catch, so both the success
                                // and failure paths clear it.
                                deletionHandler.setDeletionInProgress(true)
                                deletionHandler.flushAndResetData(applicationContext)
                                val result = deletionHandler.deleteUser(applicationContext)
                                if (result.isSuccess) {
                                    Logger.log(
                                        deletionHandler.sdkInstance.logger,
                                        0,
                                        null,
                                        null,
                                        UserDeletionMessage.deletionSuccessLog,
                                        7
                                    )
                                    // On success, local data is cleared first, then the push token
                                    // is requested again through the FCM handler when one exists
                                    // and through the token manager, and finally the account is
                                    // synced.
                                    deletionHandler.clearData(applicationContext)
                                    val fcmHandler: FcmHandler? = PushManager.c
                                    if (fcmHandler != null) {
                                        fcmHandler.registerForPushToken(applicationContext)
                                    }
                                    (IntegrationStore.getController(deletionHandler.sdkInstance)
                                        .tokenManager.value as TokenManager).registerToken(applicationContext)
                                    val account = IntegrationStore.getAccountManager(
                                        applicationContext,
                                        deletionHandler.sdkInstance
                                    )
                                    Logger.log(account.sdkInstance.logger, 0, null, null, AccountAction(account, 2), 7)
                                    account.syncAccount(account.context, null)
                                } else {
                                    Logger.log(
                                        deletionHandler.sdkInstance.logger,
                                        1,
                                        null,
                                        null,
                                        UserDeletionMessage.deletionFailedLog,
                                        6
                                    )
                                }
                                deletionHandler.setDeletionInProgress(false)
                                // The listener is called through the main handler, so it runs on
                                // that handler's thread whichever thread ran this task, and it
                                // receives the result for success and failure alike.
                                MainExecutor.mainHandler.post(ListenerTask(listener, result, 0))
                            }
                        } else {
                            Logger.log(
                                deletionHandler.sdkInstance.logger,
                                0,
                                null,
                                null,
                                UserDeletionMessage(deletionHandler, 3),
                                7
                            )
                        }
                    } catch (e: Throwable) {
                        Logger.log(
                            deletionHandler.sdkInstance.logger,
                            1,
                            e,
                            null,
                            UserDeletionMessage(deletionHandler, 5),
                            4
                        )
                        deletionHandler.setDeletionInProgress(false)
                        // After an exception the listener gets a result built with the instance's
                        // account meta and false.
                        val result = UserDeletionResult(SdkUtils.getAccountMeta(deletionHandler.sdkInstance), false)
                        MainExecutor.mainHandler.post(ListenerTask(listener, result, 1))
                    }
                }
            }

            23 -> {
                val controller = target as CoreController
                val appContext = firstArg as Context
                val status = secondArg as AppStatus
                val dataTracking = controller.dataTracking
                val sdkInstance = dataTracking.sdkInstance
                try {
                    Logger.log(sdkInstance.logger, 0, null, null, LogMessage(7, dataTracking, status), 7)
                    if (SdkUtils.isSdkEnabled(appContext, sdkInstance)
                        && SdkUtils.isStorageEnabled(appContext, sdkInstance)
                    ) {
                        val repository = IntegrationStore.getRepository(appContext, sdkInstance)
                        val versionCode = VersionProvider.getAppMeta(appContext).versionCode
                        val ordinal = status.ordinal
                        // Ordinal 0 tracks an install, ordinal 1 an update, and any other ordinal
                        // tracks nothing; for example ordinal 2 only stores the version. In all
                        // three cases versionCode is then stored under "appVersion".
                        if (ordinal != 0) {
                            if (ordinal == 1) {
                                dataTracking.trackUpdate(appContext, repository, versionCode)
                            }
                        } else {
                            dataTracking.trackInstall(appContext, repository, versionCode)
                        }
                        repository.storage.preferences.store.putInt("appVersion", versionCode)
                    } else {
                        // With the SDK or storage disabled nothing is tracked or stored; only a
                        // log entry is written.
                        Logger.log(sdkInstance.logger, 0, null, null, DataTrackingSupplier(dataTracking, 4), 7)
                    }
                } catch (e: Throwable) {
                    // Any Throwable from tracking or storing is logged and not rethrown.
                    Logger.log(sdkInstance.logger, 1, e, null, DataTrackingSupplier(dataTracking, 5), 4)
                }
            }

            24 -> {
                val promiseBridge = target as PushTokenProvider
                val token = firstArg as String
                val sdkInstanceId = secondArg as String
                val lock = promiseBridge.toolkit
                // Both promise callbacks are bound to promiseBridge, and the resolve callback also
                // receives sdkInstanceId.
                val promise: Promise = PromiseImpl(
                    TokenResolveCallback(promiseBridge, sdkInstanceId),
                    TokenRejectCallback(promiseBridge)
                )
                // Resolving happens under promiseBridge.toolkit, so it doesn't interleave with
                // other code holding that lock.
                synchronized(lock) {
                    promise.resolve(token)
                }
            }

            25 -> {
                val listener = target as DeletionCompleteListener
                val context = firstArg as Context
                val payload = secondArg as IdentityObject
                try {
                    Logger.log(
                        DefaultLogger.getLogger(),
                        0,
                        null,
                        null,
                        PayloadLogMessage(payload, 1),
                        7
                    )
                    // The instance id is decoded from the payload; when no instance is registered
                    // for it, attributesToSync stays null and the promise resolves with null
                    // instead of a JSON string.
                    val instanceId = JsonDecoder.decode(PushPayload.serializer(), payload)
                        .instanceMeta.instanceId
                    val sdkInstance = IntegrationRegistry.getInstance(instanceId)
                    val attributesToSync =
                        sdkInstance?.let {
                            IntegrationStore.getRepository(context, it).storage.getAllAttributes()
                        }
                    val jObject = attributesToSync?.let { JSONObject(it) }
                    listener.promise.resolve(jObject?.toString())
                } catch (throwable: Throwable) {
                    Logger.log(DefaultLogger.getLogger(), 1, throwable, null, ErrorLogs.RESOLVE_FAILED, 4)
                    // Any failure, a decode error included, rejects the promise with the code
                    // "GET_USER_ATTRIBUTES".
                    listener.promise.reject("GET_USER_ATTRIBUTES", throwable)
                }
            }

            26 -> {
                val handler = target as ReportSyncHandler
                val context = firstArg as Context
                val syncTrigger = secondArg as SyncTrigger
                // Selector 26 syncs through the handler with the default completion listener,
                // while selector 27 syncs through the reports manager of the given instance.
                handler.syncData(context, syncTrigger, SyncCompletionListener.DEFAULT)
            }

            27 -> {
                val sdkInstance = target as SdkInstance
                val context = firstArg as Context
                val trigger = secondArg as SyncTrigger
                IntegrationStore.getReportsManager(sdkInstance).sync(context, trigger)
            }

            28 -> {
                val sdkInstance = target as SdkInstance
                val context = firstArg as Context
                val data = secondArg as Bundle
                // The push handler for the instance is taken from PushInstanceCache and receives
                // the data bundle as stored.
                PushInstanceCache.getPushHandler(sdkInstance).handlePushPayload(context, data)
            }

            else -> {
                val instance = target as SdkInstance
                val context = firstArg as Context
                val intent = secondArg as Intent
                // The builder is created before the try so the catch can log through it.
                val builder = PushMessageBuilder(instance, 4)
                try {
                    // When push service is disabled the intent is left unchanged and only a log
                    // entry is written.
                    if (!PushInstanceCache.getPushManager(context, instance)
                            .repository.isPushServiceEnabled()
                    ) {
                        Logger.log(instance.logger, 0, null, null, PushLogMessage(29, builder), 7)
                    } else {
                        val extras = intent.extras
                        if (extras != null) {
                            builder.processExtras(context, extras)
                            // After processing, these five extras are removed from the intent, so
                            // later readers of the same Intent object don't see them; when the
                            // intent has no extras nothing is processed or removed.
                            intent.removeExtra("moe_template_meta")
                            intent.removeExtra("shownOffline")
                            intent.removeExtra("moe_push_source")
                            intent.removeExtra("from_appOpen")
                            intent.removeExtra("moe_cid_attr")
                        }
                    }
                } catch (e: Throwable) {
                    // Any Throwable is logged through the builder's message and not rethrown.
                    val message = PushProcessorMessage(builder, 0)
                    Logger.log(instance.logger, 1, e, null, message, 4)
                }
            }
        }
    }

    /**
     * Builds a selector 19 task from a controller and a throwable; secondArg holds an empty map,
     * and branch 19 reads only target and firstArg.
     */
    constructor(
        target: CrashlyticsController,
        firstArg: Throwable
    ) : this(target, firstArg, Collections.emptyMap<Any?, Any?>(), 19)

    /**
     * Builds a selector 24 task: firstArg is the token that gets resolved and secondArg the
     * instance id given to the resolve callback; activity and the fourth argument are not stored.
     */
    constructor(
        target: PushTokenProvider,
        activity: Activity,
        firstArg: String,
        unused: String,
        secondArg: String
    ) : this(target, firstArg, secondArg, 24)
}
