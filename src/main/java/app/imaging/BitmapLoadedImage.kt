package app.imaging

import android.graphics.Bitmap

/** A loaded image backed by a [bitmap]; reusable while the bitmap is not recycled. */
class BitmapLoadedImage(val bitmap: Bitmap) : LoadedImage {
    override val width: Int
        get() = bitmap.width

    override val height: Int
        get() = bitmap.height

    override fun isReusable(): Boolean = !bitmap.isRecycled
}
