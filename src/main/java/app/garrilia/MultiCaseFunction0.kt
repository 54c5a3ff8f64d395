/*
 * Packs many unrelated lazy actions into one Function0. invoke switches on case and casts payload
 * to the type that branch expects, so a mismatched payload throws ClassCastException. Many
 * branches only build log strings, which defers formatting until the call. Others complete
 * callbacks, read state, detach a view, extract certificates or mark subcomposition slots dirty.
 * Case 0 repeats CoroutineDecoder's SVG decoding without its semaphore or runInterruptible.
 */
package app.garrilia

import app.async.Callback
import app.bridge.BridgeCallback
import app.callbacks.LoadType
import app.callbacks.PagingRequest
import app.callbacks.PagingState
import app.callbacks.RefreshResult
import app.device.DeviceAddPayload
import app.environment.SdkEnvironment
import inapp.SdkCoreHelper
import app.inapp.focus.FocusTarget
import app.inapp.layout.Alignment
import app.inapp.logout.LogoutEvent
import app.inapp.model.BorderStyle
import app.inapp.model.DelayState
import layout.InsetValues
import app.inapp.model.MetaSyncInfo
import app.inapp.model.SelfHandledPayload
import inapp.view.SqlStatementCache
import app.inapp.widget.CloseButtonWidget
import app.inapp.widget.MediaWidget
import app.inapp4.PushRouter
import model.IntegrationMeta
import kotlinx.serialization.json.Json as JsonConfig
import app.logmessages.ReceivedErrorLog
import app.net.SessionHolder
import app.payload.LoggerSetup
import model.NamedPayload
import app.scanner.HttpStatusLine
import app.size.Scale
import app.size.Size
import app.state.StateRecord
import app.state.StateValue
import app.strings.CssRuleParser
import app.strings.CssTokenizer
import app.strings.SvgLength
import app.strings.SvgRect
import app.time.DateUtils
import app.util.SizeResolver
import app.compose.SlotOwnerProvider
import app.compose.SubcomposeSlot
import app.vector.ScatterMapHolder
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.T0
import androidx.compose.runtime.X0_2
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.node.LayoutNode
import androidx.paging.compose.b_2
import com.moengage.inapp.internal.activity.MoEInAppActivity
import java.security.cert.X509Certificate
import java.util.Date
import kotlin.Function0
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import org.json.JSONObject

class MultiCaseFunction0(
    val case: Int,
    val payload: Any?,
) : Function0<Any?> {
    /**
     * The middle argument is discarded, and only case and payload are kept.
     */
    constructor(case: Int, ignored: Any?, payload: Any?) : this(case, payload)

    override fun invoke(): Any? = when (case) {
        // Follows decodeInContext, except that the tokenizer is reset before parsing and the root
        // is looked up again for each assignment.
        0 -> {
            val plan = payload as CoroutineDecoder
            val root = plan.source.source().use { DeviceAddPayload.parse(it.inputStream()) }
            val r = root.documentViewBox()
            val pW: Float; val pH: Float
            if (r != null) { pW = r.width(); pH = r.height() }
            else if (root.root != null) { pW = root.size().width; pH = root.size().height }
            else throw IllegalArgumentException("SVG document is empty")
            val opts = plan.options
            val scale = opts.scale
            val dst = opts.size
            val (outW, outH) = if (dst == Size.ORIGINAL) {
                val h = if (pH > 0f) pH else 512f
                val w = if (pW > 0f) pW else 512f
                w to h
            } else SizeResolver.resolve(dst.width, scale) to SizeResolver.resolve(dst.height, scale)
            val bmpW: Int; val bmpH: Int
            if (pW > 0f && pH > 0f) {
                val ratioW = outW / pW; val ratioH = outH / pH
                val ratio = when (opts.scale) {
                    Scale.FILL -> max(ratioW, ratioH); Scale.FIT -> min(ratioW, ratioH)
                }
                bmpW = (pW * ratio).toInt(); bmpH = (pH * ratio).toInt()
            } else { bmpW = outW.roundToInt(); bmpH = outH.roundToInt() }
            if (r == null && pW > 0f && pH > 0f) {
                (root.root ?: throw IllegalArgumentException("SVG document is empty")).viewBox = SvgRect(0f, 0f, pW, pH)
            }
            (root.root ?: throw IllegalArgumentException("SVG document is empty")).width = SvgLength.parse("100%")
            (root.root ?: throw IllegalArgumentException("SVG document is empty")).height = SvgLength.parse("100%")

            val rawCfg = opts.config
            val cfg = if (rawCfg == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && rawCfg == Bitmap.Config.HARDWARE))
                Bitmap.Config.ARGB_8888 else rawCfg
            val bitmap = Bitmap.createBitmap(bmpW, bmpH, cfg)
            val css = opts.tags.get("coil#css") as String?
            val sheet = css?.let { PushRouter(11).also { p -> p.primary = CssRuleParser(2).parse(CssTokenizer(it).also { t -> t.reset() }) } }
            root.render(Canvas(bitmap), sheet)
            DecodeResult(BitmapDrawable(opts.context.resources, bitmap), isSampled = true)
        }
        1 -> { (payload as Callback).complete(null); Unit }
        // Resolves the deferred with an empty JSON object, which serialises as {}.
        2 -> { (payload as BridgeCallback).deferred.resolve(JSONObject().toString()); Unit }
        3 -> {
            val painter = payload as VectorPainter
            val drawCount = painter.m0
            val state = painter.X as T0
            // Calls h with one more than g() only when the painter's m0 equals g(); otherwise the
            // branch does nothing.
            if (drawCount == state.g()) state.h(state.g() + 1)
            Unit
        }
        4 -> "InApp_8.8.1_InAppController onLogoutComplete() : ${payload as LogoutEvent}"
        5 -> "InApp_8.8.1_MetaSyncManager syncMeta(): user identifiers are unchanged, cancelling sync with ${payload as MetaSyncInfo}"
        6 -> "InApp_8.8.1_Utils loadImage () : will load bitmap. borderRadius: ${payload as BorderStyle}"
        7 -> { val s = payload as DelayState
            // The stored times are multiplied by 1000 because Date takes milliseconds, e.g. 1700
            // seconds becomes 1,700,000 ms.
            val globalDelay = s.globalDelay; val lastShown = s.lastShowTime * 1000L; val now = s.currentTime * 1000L
            "InApp_8.8.1_Utils logCurrentInAppState() : \n Global Delay: $globalDelay\n Last campaign show at: ${DateUtils.format(Date(lastShown))}\n Current Time: ${DateUtils.format(Date(now))}" }
        8 -> "InApp_8.8.1_Utils onSelfHandledAvailable() : Payload: ${payload as SelfHandledPayload?}"
        9 -> { (payload as SdkCoreHelper); "Core_EnvironmentHandler clearCachedData() : " }
        10 -> "Core_EnvironmentHandler setupEnvironment() : Saved Environment: ${payload as SdkEnvironment}"
        11 -> "${(payload as MoEInAppActivity).d} onDestroy() : Destroying activity."
        // Encodes the payload with the default Json configuration and returns it as the single
        // entry of a list named IntegrationMeta.
        12 -> { val j = JsonConfig.encodeToString(IntegrationMeta.serializer(), payload as IntegrationMeta); listOf(NamedPayload("IntegrationMeta", j)) }
        13 -> "InApp_8.8.1_BaseViewEngine setContainerMargin(): Updated InApp Container Margin dimensions : ${payload as InsetValues}"
        14 -> "InApp_8.8.1_ViewEngineUtils addNextFocusToTheView() : ${payload as FocusTarget}"
        15 -> "InApp_8.8.1_ViewEngineUtils alignContainer() : alignment: ${payload as Alignment}"
        // Detaches the view from its parent; a view with no parent makes the cast throw.
        16 -> { (payload as View).let { (it.parent as ViewGroup).removeView(it) } }
        // Every hard cast along the chain throws on a mismatched type. Only the final check is
        // soft, so a missing first page, a non-RefreshResult page or another load type gives null.
        17 -> { ((((payload as PagingRequest).holder.value as HttpStatusLine).pagingState as PagingState).pages().firstOrNull() as? RefreshResult)
            ?.takeIf { it.loadType == LoadType.REFRESH } }
        18 -> { (payload as b_2).l.offer(Unit); Unit }
        // True for every throwable except NoClassDefFoundError and its subclasses.
        19 -> (payload as Throwable) !is NoClassDefFoundError
        20 -> (payload as StateValue).value
        21 -> (payload as StateRecord).currentValue()
        22 -> "${(payload as CloseButtonWidget).widgetTag} create(): scaling close button."
        23 -> "${(payload as MediaWidget).widgetTag} create(): will create video view"
        24 -> "Core__RemoteLogManager setupLogger() : ${payload as LoggerSetup}"
        25 -> (payload as ReceivedErrorLog).let { "${it.tag} onReceivedError() : for campaign: ${it.campaign.id}" }
        // The !! throws NullPointerException when no handshake is held, and each peer certificate
        // must be an X509Certificate or the cast throws.
        26 -> (payload as SessionHolder).handshake.let { h -> h!!.peerCertificates().map { c -> c as X509Certificate } }
        // Calls l on the composition only while the active state holds false; a null composition
        // is skipped.
        27 -> { (payload as SubcomposeSlot).let { g -> if (!((g.activeState as X0_2).value as Boolean)) { g.composition?.l() } }; Unit }
        28 -> {
            // Work happens only when the node's child count differs from lastCount. The branch
            // then marks slots dirty and calls LayoutNode.Y or a0, depending on node.y.
            val h = (payload as SlotOwnerProvider).owner()
            val node = h.layoutNode
            val childCount = (node.n() as ScatterMapHolder).content.count
            if (h.lastCount != childCount) {
                // mark every occupied entry of the slot table as dirty
                val values = h.slots.values
                val metadata = h.slots.metadata
                // Each metadata word covers eight slots, so a slot's index is the word index times
                // eight plus its position. lastIndex is size minus two, so the walk never reaches
                // the final word.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var word = metadata[i]
                        // Words failing this mask test are skipped whole, and the rest are scanned
                        // byte by byte from the low end.
                        if ((word.inv() shl 7) and word and -9187201950435737472L != -9187201950435737472L) {
                            // slotCount is 8 before lastIndex and 7 at lastIndex. For i equal to
                            // lastIndex, 0.inv() is -1, and -1 ushr 31 is 1.
                            val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until slotCount) {
                                // An entry whose low byte is below 128 is treated as occupied, and
                                // its value must be a SubcomposeSlot or the cast throws.
                                if ((word and 0xffL) < 128L) {
                                    (values[(i shl 3) + j] as SubcomposeSlot).dirty = true
                                }
                                word = word shr 8
                            }
                            // Only the word at lastIndex yields fewer than eight, so a scanned
                            // word there ends the walk.
                            if (slotCount != 8) break
                        }
                        if (i == lastIndex) break
                        i++
                    }
                }
                // When node.y is set, Y is called only if H0.e is false; otherwise a0 is called
                // only if r() is false.
                if (node.y != null) {
                    if (!node.H0.e) LayoutNode.Y(node, false, 7)
                } else if (!node.r()) {
                    LayoutNode.a0(node, false, 7)
                }
            }
            Unit
        }
        else -> (payload as SqlStatementCache).compileStatement()
    }
}
