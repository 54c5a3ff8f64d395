/*
 * Runs one of several background jobs chosen by switchId, casting its five untyped fields as each
 * branch requires. The secondary constructor produces branch 1, which queues a fresh instance with
 * branch 0 on the SDK task handler, so the display work runs as its own task. Branch 0 checks that
 * the module is enabled and the campaign is eligible. It then either hands a self-handled payload
 * to its handler or builds and shows the view, and it always clears the campaign from the
 * in-progress set. The remaining branches measure text inside a nested snapshot, settle a future's
 * result or cancellation, forward camera and overlay calls, or build a view hierarchy and release
 * a latch.
 */
package inapp2

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.camera.core.ImageCapture
import com.google.common.util.concurrent.ListenableFuture
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.overlay.OverlayPresenter
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.android.core.ViewHierarchyEventProcessor
import io.sentry.protocol.ViewHierarchy
import io.sentry.protocol.ViewHierarchyNode
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import inapp2.ConditionLogMessage as PayloadLog
import inapp2.InAppModuleFactory as InAppInstanceProvider

class DispatchRunnable(
    val context: Any?,
    val owner: Any?,
    val argument: Any?,
    val payload: Any?,
    val callback: Any?,
    val switchId: Int

) : Runnable {

    /**
     * The controller goes into the owner slot and the context into the first slot. switchId is
     * fixed at 1, so run() schedules the display instead of doing it.
     */
    constructor(
        inAppController: InAppController,
        context: Context,
        campaign: campaignmodel.InAppCampaign,
        payload: inappmodel.CampaignPayload,
        listener: inapplisteners.CampaignCallback
    ) : this(context, inAppController, campaign, payload, listener, 1)

    override fun run() {
        when (switchId) {
           0 -> {
               val context = context as Context
               val sdkInstance = owner as sdkmodel.SdkInstance
               val campaignId = argument as campaignmodel.InAppCampaign
               val metaData = payload as inappmodel.CampaignPayload
               val campaignStatusListener = callback as inapplisteners.CampaignCallback
               InAppInstanceProvider.getControllerForInstance(sdkInstance)
               InAppInstanceProvider.getRepositoryForInstance(context, sdkInstance)
               try {
                   sdklogging.Logger.log(
                       sdkInstance.logger,
                       0,
                       null,
                       null,
                       PayloadLog(metaData, 6),
                       7
                   )
                   // With the module disabled only a log is written; the finally block still runs.
                   if (!InAppInstanceProvider.getRepositoryForInstance(context, sdkInstance).isModuleEnabled()) {
                       sdklogging.Logger.log(
                           sdkInstance.logger,
                           0,
                           null,
                           null,
                           PayloadLog(metaData, 7),
                           7
                       )
                   } else {
                       // An ineligible campaign is dropped without showing anything, apart from
                       // the final log and the in-progress removal.
                       val isCampaignEligible =
                           InAppUtils.isCampaignEligible(context, sdkInstance, campaignId, metaData)
                       if (isCampaignEligible) {
                           // The template type picks the path. A SELF_HANDLED payload must really
                           // be a SelfHandledPayload, or the cast throws into the catch below.
                           if (metaData.templateType == "SELF_HANDLED") {
                               InAppUtils.handleSelfHandledCampaign(
                                   sdkInstance,
                                   metaData as inappmodel.SelfHandledPayload,
                                   campaignId,
                                   campaignStatusListener
                               )
                           } else {
                               InAppInstanceProvider.getControllerForInstance(sdkInstance).viewHandler.buildAndShowInApp(context, campaignId, metaData)
                           }
                       }
                   }
               } catch (e: Throwable) {
                   // Any error, including a failed cast, is logged at level 1 and swallowed, so
                   // the task ends normally.
                   sdklogging.Logger.log(
                       sdkInstance.logger,
                       1,
                       e,
                       null,
                       PayloadLog(metaData, 8),
                       4
                   )
               } finally {
                   sdklogging.Logger.log(
                       sdkInstance.logger,
                       0,
                       null,
                       null,
                       PayloadLog(metaData, 9),
                       7
                   )
                   // Runs on every exit path, whether the module is disabled, the campaign is
                   // ineligible, it is shown or it fails, so the id never stays in
                   // campaignsInProgress after this task.
                   InAppInstanceProvider.getCacheForInstance(sdkInstance).campaignsInProgress.remove(metaData.campaignId)
               }
           }

            1 -> {
                val inAppController = owner as InAppController
                val context = context as Context
                val campaignId = argument as campaignmodel.InAppCampaign
                val metaData = payload as inappmodel.CampaignPayload
                val campaignStatusListener = callback as inapplisteners.CampaignCallback
                val sdkInstance = inAppController.sdkInstance
                // The submitted task carries the same context, campaign, payload and listener. The
                // controller's SdkInstance takes the owner slot, which is what branch 0 expects
                // there.
                sdkInstance.taskHandler.submit(
                    sdktasks.SdkTask(
                        "SHOW_DELAYED_IN_APP_TASK",
                        false,
                        DispatchRunnable(context, sdkInstance, campaignId, metaData, campaignStatusListener, 0)
                    )
                )
            }

            2 -> {
                val textMeasurer = context as textmeasure.TextMeasurer
                val state = owner as textlayout.TextLayoutState
                val composition = argument as String
                val fontFamilyResolver = payload as textlayout.FontFamilyResolver
                val containerSize = callback as textsizing.ContainerSize

                // The outer finally pairs this call with endSection even when measurement or
                // applying the snapshot throws.
                android.os.Trace.beginSection("BackgroundTextMeasurement")
                try {
                    // Measures inside a nested mutable snapshot that is applied only on success.
                    val mutableSnapshot = (snapshots.SnapshotState.currentSnapshot() as? snapshots.MutableSnapshot)
                        ?.takeNestedMutableSnapshot(null, null)
                        ?: throw IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot")
                    try {
                        // The snapshot that was current before is kept and restored in the
                        // finally, so the calling thread is not left inside the nested snapshot.
                        val previous = mutableSnapshot.makeCurrent()
                        try {
                            paragraphs.ParagraphMeasurement(
                                composition,
                                textmeasure.TextMeasurerResolver.resolve(textMeasurer, state),
                                emptyList(),
                                emptyList(),
                                containerSize,
                                fontFamilyResolver
                            ).measure()
                        } finally {
                            snapshots.Snapshot.restoreCurrent(previous)
                        }
                    } catch (e: Throwable) {
                        // On failure the snapshot is disposed without being applied and the error
                        // is rethrown.
                        mutableSnapshot.dispose()
                        throw e
                    }
                    // check() throws when apply did not succeed. Dispose runs whether or not the
                    // check succeeds.
                    try {
                        mutableSnapshot.apply().check()
                    } finally {
                        mutableSnapshot.dispose()
                    }
                } finally {
                    android.os.Trace.endSection()
                }
            }

            3 -> {
                val runnable = context as futures.TaskFuture
                // A finished task gives the output future the argument future as its result. An
                // unfinished task whose payload future was cancelled is cancelled below. Otherwise
                // nothing happens.
                if (runnable.isDone) {
                    val result = owner as futures.OutputFuture

                    result.setFuture(argument as ListenableFuture<*>)
                } else if ((payload as ListenableFuture<*>).isCancelled) {
                    // compareAndSet succeeds only while the state is still NOT_RUN, so a task that
                    // has already started is not cancelled. cancel(false) does not interrupt a
                    // running thread.
                    val casValue =
                        (callback as futures.NonReentrantExecutor).compareAndSet(
                            futures.RunningState.NOT_RUN,
                            futures.RunningState.CANCELLED
                        )
                    if (casValue) {
                        runnable.cancel(false)
                    }
                }

            }

            // Branches 4 and 5 only cast their fields and pass them through in order; in branch 5
            // the owner slot carries the String argument.
            4 -> {
                val executor = context as ImageCapture
                val imageFileOptions = owner as ImageCapture.OutputFileOptions
                val oomFileOptions = argument as ImageCapture.OutputFileOptions
                val runnableExecutor = payload as Executor
                val imageCaptureCallback = callback as ImageCapture.OnImageSavedCallback
                ImageCapture.c(executor, imageFileOptions, oomFileOptions, runnableExecutor, imageCaptureCallback)
            }

            5 -> {
                val presenter = context as OverlayPresenter
                val list = argument as List<Nothing>
                OverlayPresenter.d(presenter, owner as String, list, payload as Intercom.Visibility, callback as Activity)
            }

            else -> {
                val viewHierarchyRef = context as AtomicReference<ViewHierarchy?>
                val rootView = owner as View
                val configOptions = argument as List<Nothing>
                val doneLatch = payload as CountDownLatch
                val logger = callback as ILogger
                try {
                    // Capacity 1 fits the single root node added below.
                    val viewsList = ArrayList<ViewHierarchyNode>(1)
                    val viewHierarchy = ViewHierarchy("android_view_system", viewsList)
                    val rootNode = ViewHierarchyEventProcessor.d(rootView)
                    viewsList.add(rootNode)
                    ViewHierarchyEventProcessor.b(rootView, rootNode, configOptions)

                    // The hierarchy is set before countDown, so a thread released by the latch
                    // sees it. If building throws, the error is logged and this runnable never
                    // counts the latch down.
                    viewHierarchyRef.set(viewHierarchy)
                    doneLatch.countDown()
                } catch (e: Throwable) {
                    logger.log(SentryLevel.ERROR, "Failed to process view hierarchy.", e)
                }
            }
        }
            
    }
}
