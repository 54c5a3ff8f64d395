package inapp2

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import app.inapp.model.BorderStyle
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Rounds an in-app image's corners by the border's radius and strokes the border around it; with
 * no border the image is drawn as it is.
 * Radius and width are scaled by [densityScale] (the caller's corner radius factor).
 */
class BorderTransformation(private val border: BorderStyle?, private val densityScale: Float) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val radius = (border?.radius ?: 0f) * densityScale
        val strokeWidth = (border?.width ?: 0f) * densityScale
        val rect = RectF(0f, 0f, toTransform.width.toFloat(), toTransform.height.toFloat())
        val imagePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        imagePaint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        canvas.drawRoundRect(rect, radius, radius, imagePaint)
        if (strokeWidth > 0f) {
            val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            borderPaint.style = Paint.Style.STROKE
            borderPaint.strokeWidth = strokeWidth
            borderPaint.color = border?.color ?: 0
            // The stroke is centred on its path, so inset by half to keep it inside the image.
            rect.inset(strokeWidth / 2, strokeWidth / 2)
            canvas.drawRoundRect(rect, radius, radius, borderPaint)
        }
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("inapp2.BorderTransformation$border$densityScale".toByteArray())
    }
}
