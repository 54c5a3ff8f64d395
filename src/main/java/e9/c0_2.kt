package e9

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.size.Dimension
import app.size.Scale
import app.size.Size
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/** Drawable helpers of image loading (obfuscated name). */
object c0_2 {
    /**
     * [drawable] drawn into a bitmap of [config] sized to [size] as [scale] says (an undefined axis
     * keeps the drawable's own size, 512 px when it has none). With [allowInexactSize] the bitmap
     * is never made larger than the drawable. A bitmap drawable whose bitmap already has that config
     * and size is returned as it is.
     */
    @JvmStatic
    fun c(drawable: Drawable, config: Bitmap.Config, size: Size, scale: Scale, allowInexactSize: Boolean): Bitmap {
        // A hardware bitmap cannot be drawn into, so a software config is used instead.
        val outConfig = if (config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config
        val srcWidth = drawable.intrinsicWidth.let { if (it > 0) it else 512 }
        val srcHeight = drawable.intrinsicHeight.let { if (it > 0) it else 512 }
        val dstWidth = (size.width as? Dimension.Pixels)?.px ?: srcWidth
        val dstHeight = (size.height as? Dimension.Pixels)?.px ?: srcHeight
        val widthPercent = dstWidth.toDouble() / srcWidth
        val heightPercent = dstHeight.toDouble() / srcHeight
        var multiplier = if (scale == Scale.FILL) max(widthPercent, heightPercent) else min(widthPercent, heightPercent)
        if (allowInexactSize) {
            multiplier = min(multiplier, 1.0)
        }
        val outWidth = max(1, (multiplier * srcWidth).roundToInt())
        val outHeight = max(1, (multiplier * srcHeight).roundToInt())

        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            if (bitmap != null && (bitmap.config ?: Bitmap.Config.ARGB_8888) == outConfig &&
                bitmap.width == outWidth && bitmap.height == outHeight
            ) {
                return bitmap
            }
        }

        val bitmap = Bitmap.createBitmap(outWidth, outHeight, outConfig)
        // The drawable's bounds are put back after drawing, so its other users see no change.
        val bounds = drawable.copyBounds()
        drawable.setBounds(0, 0, outWidth, outHeight)
        drawable.draw(Canvas(bitmap))
        drawable.bounds = bounds
        return bitmap
    }
}
