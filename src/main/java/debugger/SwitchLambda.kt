/*
 * A no-argument function object that runs one of many unrelated actions, picked by caseIndex. Each
 * branch casts payload to the type it expects, so a payload that does not match its caseIndex
 * throws ClassCastException when invoked. Many branches only build log message strings. Others
 * change state held by the payload: draining local-invalidation queues, marking layout children
 * dirty, cancelling a scope, releasing a file path. The rest build objects: an SQLite helper,
 * classpath file systems, encoded responses, input services. Nothing is shared between calls
 * except what payload points to.
 */
package debugger

import app.adapter.TypedAdapter

import api.ApiRequest

import collection.ItemVector

import condition.FilterCondition

import core.JsonEncoder

import dispatch.PositionDispatcher

import fsinternal.ResourceFilter
import fsinternal.ResourceFs
import fsinternal.ZipOpener

import graphics.LayerScope

import sentry.envelope.TypedHolder

import app.inapp3.CampaignMeta

import input.InputTarget

import layoutnode.CompatNode

import model.NamedPayload

import modifier.LocalManager
import modifier.RequestContext

import app.network.HttpSuccess
import app.network.ResponseFailure

import node.ModifierNode

import scope.ScopedHost

import sqlite.FrameworkOpenHelper
import sqlite.OpenHelperConfiguration as OpenHelperConfig

import stats.StatsBody

import store.FileRegistry

import tasks.FeatureFlags
import tasks.Scopes

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Matrix
import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeCoordinator

import com.linecorp.linesdk.api.LineApiClientBuilder
import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity
import com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar

import io.sentry.android.replay.screenshot.c_2
import io.sentry.android.replay.v
import io.sentry.hints.j_2

import java.io.File
import java.net.URI

// A single callback type whose behaviour is chosen by caseIndex; each branch reads its state from payload.
class SwitchLambda(
    val caseIndex: Int,
    val payload: Any?,
) : () -> Any? {

    /**
     * The middle argument is discarded, so this behaves exactly like the two-argument form.
     */
    constructor(caseIndex: Int, ignored: Any?, payload: Any?) : this(caseIndex, payload)

    override fun invoke(): Any? =
        when (caseIndex) {
            // Message prefix used when DebuggerViewModelFactory logs a failed create().
            0 -> {
                "SDKDebugger_1.3.0_DebuggerViewModelFactory create(): "
            }

            1 -> { // Invalidates consumers of removed and inserted locals, then updates them once each
                with(payload as LocalManager) {
                    this.invalidated = false
                    // Gathers every consumer reached from either loop, so a node hit through
                    // several locals is updated only once, at the end.
                    val updatedNodes = HashSet<CompatNode>()
                    val layoutNodes: ItemVector = this.removedNodes
                    val layoutNodeCount = layoutNodes.size
                    for (i in 0 until layoutNodeCount) {
                        // removedNodes and removedKeys are parallel lists: entry i of one pairs
                        // with entry i of the other.
                        val layoutNode = layoutNodes.content[i] as LayoutNode
                        val originalKey = this.removedKeys.content[i] as RequestContext
                        val head = layoutNode.G0.g as ModifierNode

                        // Only attached heads are walked; unattached entries are simply dropped
                        // when the queue is cleared below.
                        if (head.attached) {
                            LocalManager.invalidateConsumers(head, originalKey, updatedNodes)
                        }
                    }

                    // Both parallel queues are cleared together so they stay aligned for the next
                    // round.
                    layoutNodes.clear()
                    this.removedKeys.clear()
                    val insertedNodes: ItemVector = this.insertedNodes
                    val insertedCount = insertedNodes.size
                    for (i in 0 until insertedCount) {
                        val insertedNode = insertedNodes.content[i] as CompatNode
                        val insertedKey = this.insertedKeys.content[i] as RequestContext
                        if (insertedNode.attached) {
                            LocalManager.invalidateConsumers(insertedNode, insertedKey, updatedNodes)
                        }
                    }

                    insertedNodes.clear()
                    this.insertedKeys.clear()
                    // Updates run only after both queues are drained, so each collected node sees
                    // all removals and insertions at once.
                    for (x in updatedNodes) {
                        x.updateConsumer()
                    }
                }
                Unit
            }

            // The payload is interpolated with toString(), so a null payload prints "null".
            2 -> {
                "TriggerEvaluator_1.4.0_CampaignPathManager doesPathExistForCampaign() : triggerPoint = $payload"
            }

            3 -> {
                "TriggerEvaluator_1.4.0_ModuleCacheManager getPendingEvents() :"
            }

            // Sets childrenDirty on the measure delegate always, and on the lookahead delegate
            // only when one exists.
            4 -> {
                (payload as LayoutNode).H0.let {
                    it.measureDelegate.childrenDirty = true
                    it.lookaheadDelegate?.childrenDirty = true
                }
            }

            5 -> {
                // The payload lambda writes into this shared scope first. The outline must be
                // computed afterwards, from the shape, size, layout direction and density the
                // lambda left there.
                val scope = NodeCoordinator.M0
                (payload as (LayerScope) -> Unit).invoke(scope)
                scope.outline = scope.shape.createOutline(scope.size, scope.layoutDirection, scope.density)
                Unit
            }

            6 -> {
                // Cancels the host's coroutine scope without a cause.
                Scopes.cancel((payload as ScopedHost).coroutineScope, null)
            }

            7 -> {
                // Does nothing and returns Unit.
                Unit
            }

            8 -> {
                with(payload as OpenHelperConfig) {
                    // Only a non-null name combined with useNoBackupDirectory is moved under
                    // noBackupFilesDir. For example, "app.db" becomes the absolute path of
                    // noBackupFilesDir/app.db. Otherwise the name is passed on unchanged.
                    val helper: SQLiteOpenHelper = if (name != null && useNoBackupDirectory) {
                        val absolutePath = File(context.noBackupFilesDir, name).absolutePath
                        FrameworkOpenHelper(context, absolutePath, TypedHolder(19), callback, allowDataLossOnRecovery)
                    } else {
                        FrameworkOpenHelper(context, name, TypedHolder(19), callback, allowDataLossOnRecovery)
                    }
                    // The write-ahead logging choice from the configuration is applied before the
                    // helper is returned.
                    helper.setWriteAheadLoggingEnabled(writeAheadLoggingEnabled)
                    helper
                }
            }

            9 -> {
                val activity = payload as CreateOpenChatActivity

                // A missing extra becomes an empty channel id rather than null.
                val channelId =
                    activity.intent.getStringExtra("arg_channel_id").orEmpty()

                LineApiClientBuilder(activity, channelId).build()
            }

            10 -> {
                val file = payload as File
                // Removal happens under FileRegistry.lock and is keyed by absolute path, so it
                // cannot interleave with other locked access to activePaths.
                synchronized(FileRegistry.lock) {
                    FileRegistry.activePaths.remove(file.absolutePath)
                }
                Unit
            }

            11 -> {
                (payload as FeatureFlags).dispose()
            }

            12 -> {
                with(payload as PositionDispatcher) {
                    // pending is cleared before dispatch() runs.
                    this.pending = null
                    Trace.beginSection("OnPositionedDispatch")
                    // The finally block ends the trace section even if dispatch() throws, keeping
                    // begin and end balanced.
                    try {
                        this.dispatch()
                    } finally {
                        Trace.endSection()
                    }
                }
                Unit
            }

            13 -> { // Classpath roots: plain directories, then jars found through their manifests
                with(payload as ResourceFs) {
                    // getResources("") yields the classpath directory roots. Only file: URLs are
                    // kept, each paired with the system file system.
                    val selfEntry = classLoader.getResources("").toList().mapNotNull {
                        if (it.protocol == "file") systemFs to j_2.r(File(it.toURI())) else null
                    }

                    val files = classLoader.getResources("META-INF/MANIFEST.MF").toList().mapNotNull { jarFileUrl ->
                        val urlString = jarFileUrl.toString()
                        // Only "jar:file:" URLs that contain '!' count. For
                        // "jar:file:/libs/a.jar!/META-INF/MANIFEST.MF", separator is the index of
                        // '!' and the substring below is "file:/libs/a.jar".
                        val separator = if (urlString.startsWith("jar:file:")) urlString.indexOf("!") else -1
                        if (separator != -1) {
                            // Drop the "jar:" prefix and everything from '!' on to get the jar file's URI.
                            val path = urlString.substring(4, separator)
                            // Opens the jar as a zip file system over systemFs, filtered by
                            // ResourceFilter.instance, and pairs it with ResourceFs.root as the
                            // path to search from.
                            val fileSystem = ZipOpener.open(j_2.r(File(URI.create(path))), systemFs, ResourceFilter.instance)
                            fileSystem to ResourceFs.root
                        } else {
                            null
                        }
                    }
                    selfEntry + files
                }
            }

            14 -> {
                with(payload as TypedAdapter) {
                    "ConditionEvaluator_FilterConditionEvaluator evaluate(): no value exist for ${(target as FilterCondition).attribute}"
                }
            }

            15 -> {
                "InApp_8.8.1_ApiManager uploadStats() : ${((payload as ApiRequest).body as StatsBody).content}"
            }

            16 -> {
                // Calls the file supplier once. check throws IllegalStateException with this
                // message unless the extension is "preferences_pb". For example,
                // "user.preferences_pb" passes and "user.pb" fails.
                with((payload as () -> File).invoke()) {
                    check(extension == "preferences_pb") {
                        "File extension for file: $this does not match required extension for" +
                            " Preferences file: preferences_pb"
                    }
                    absoluteFile
                }
            }

            17 -> {
                "deleteUser(): Delete User Response : $payload"
            }

            18 -> {
                "Core_ResponseParser parseConfigApiResponse() : "
            }

            19 -> {
                "InApp_8.8.1_AppOpenHandler clearHtmlAssetsCache() : clearing html assets"
            }

            20 -> {
                "InApp_8.8.1_TestInAppEventHelper trackSessionTerminationEvent(): Session Termination Reason $payload"
            }

            21 -> {
                "InApp_8.8.1_TestInAppEventHelper trackTestInAppEvent(): $payload"
            }

            22 -> {
                // The encoded success is wrapped in a one-element list, labelled
                // "ResponseSuccess".
                listOf(NamedPayload("ResponseSuccess", JsonEncoder.encode(HttpSuccess.Companion.serializer(), payload as HttpSuccess)))
            }

            23 -> {
                // Same shape as case 22, labelled "ResponseFailure".
                listOf(NamedPayload("ResponseFailure", JsonEncoder.encode(ResponseFailure.Companion.serializer(), payload as ResponseFailure)))
            }

            24 -> {
                "${(payload as CampaignMeta).tag} execute(): "
            }

            25 -> {
                "${(payload as MoECustomRatingBar).tag} setRatingIcons(): "
            }

            26 -> {
                ((payload as CampaignMeta).view as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            }

            27 -> {
                // Passing false for fullEditor creates a basic connection on the target's view.
                BaseInputConnection((payload as InputTarget).view, false)
            }

            28 -> {
                with(payload as v) {
                    this.v.set(true)
                }
            }

            else -> {
                // Every caseIndex outside 0 to 28, negatives included, lands here. Such a payload
                // must therefore be a c_2, whose d values scale a new Matrix.
                Matrix().apply {
                    val config = (payload as c_2).d
                    preScale(config.c, config.d)
                }
            }
        }
}
