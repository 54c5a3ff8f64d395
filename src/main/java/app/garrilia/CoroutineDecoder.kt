/*
 * Renders an SVG image source into a bitmap drawable. decode holds a permit of parallelismLock, so
 * concurrent decodes are capped by its permits. It runs the blocking work in runInterruptible, so
 * cancellation interrupts it. decodeInContext parses the stream, takes the intrinsic size, scales
 * it to the request with scaleValue, rewrites the root's viewBox and size, then renders with any
 * CSS found under the "coil#css" tag.
 */
package app.garrilia

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import app.device.DeviceAddPayload
import app.inapp4.PushRouter
import app.request.Options
import app.size.Scale
import app.size.Size
import app.strings.CssRuleParser
import app.strings.CssTokenizer
import app.strings.SvgLength
import app.strings.SvgRect
import app.util.SizeResolver
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class CoroutineDecoder(
    val source: ImageSource,
    val options: Options,
    val parallelismLock: Semaphore,
    val diskCacheKey: ImageInterceptor,
) : Decoder {

    override suspend fun decode(): DecodeResult = parallelismLock.withPermit {
        runInterruptible { decodeInContext() }
    }

    private fun decodeInContext(): DecodeResult {
        val svg = source.source().use { DeviceAddPayload.parse(it.inputStream()) }

        val svgRect = svg.documentViewBox()
        val pW: Float
        val pH: Float
        // The viewBox takes precedence over the declared size, and a document with neither is
        // rejected.
        if (svgRect != null) {
            pW = svgRect.width()
            pH = svgRect.height()
        } else if (svg.root != null) {
            val s = svg.size()
            pW = s.width
            pH = s.height
        } else {
            throw IllegalArgumentException("SVG document is empty")
        }

        val scale = options.scale
        val (resolvedW, resolvedH) = when (options.size) {
            // For ORIGINAL, a non-positive intrinsic dimension falls back to 512, e.g. pW 0 and pH
            // 40 give 512 by 40.
            Size.ORIGINAL -> {
                val h = if (pH > 0f) pH else 512f
                val w = if (pW > 0f) pW else 512f
                w to h
            }
            else -> SizeResolver.resolve(options.size.width, scale) to
                SizeResolver.resolve(options.size.height, scale)
        }

        var bitmapW: Int
        var bitmapH: Int
        if (pW > 0f && pH > 0f) {
            val scalar = scaleValue(pW, pH, resolvedW, resolvedH)
            bitmapW = (pW * scalar).toInt()
            bitmapH = (pH * scalar).toInt()
        } else {
            bitmapW = resolvedW.roundToInt()
            bitmapH = resolvedH.roundToInt()
        }

        val doc = svg.root ?: throw IllegalArgumentException("SVG document is empty")
        // A missing viewBox is filled from the intrinsic size before width and height are
        // overwritten with 100%, so the intrinsic dimensions stay on the root.
        if (svgRect == null && pW > 0f && pH > 0f) {
            doc.viewBox = SvgRect(0f, 0f, pW, pH)
        }
        doc.width = SvgLength.parse("100%")
        doc.height = SvgLength.parse("100%")

        val requestedConfig = options.config
        // No config, or HARDWARE on API 26 and later, becomes ARGB_8888, because the bitmap is
        // drawn into through a Canvas.
        val config = if (requestedConfig != null &&
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || requestedConfig != Bitmap.Config.HARDWARE)
        ) {
            requestedConfig
        } else {
            Bitmap.Config.ARGB_8888
        }
        val bitmap = Bitmap.createBitmap(bitmapW, bitmapH, config)

        val canvas = Canvas(bitmap)
        val sheet = (options.tags.get("coil#css") as String?)?.let { css ->
            PushRouter(11).also { it.primary = CssRuleParser(2).parse(CssTokenizer(css)) }
        }
        svg.render(canvas, sheet)

        return DecodeResult(
            drawable = BitmapDrawable(options.context.resources, bitmap),
            isSampled = true,
        )
    }

    /**
     * For 100 by 50 into 200 by 200, r1 is 2 and r2 is 4, so FIT gives 2 (200 by 100) and FILL
     * gives 4 (400 by 200).
     */
    private fun scaleValue(pW: Float, pH: Float, fillW: Float, fillH: Float): Float {
        val r1 = fillW / pW
        val r2 = fillH / pH
        return when (options.scale) {
            Scale.FILL -> max(r1, r2)
            Scale.FIT -> min(r1, r2)
        }
    }
}
