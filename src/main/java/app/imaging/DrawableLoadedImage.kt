package app.imaging

import android.graphics.drawable.Drawable

/** A loaded image backed by a [drawable] that is not a bitmap; always reusable. */
class DrawableLoadedImage(val drawable: Drawable) : LoadedImage {
    override val width: Int
        get() = drawable.intrinsicWidth

    override val height: Int
        get() = drawable.intrinsicHeight

    override fun isReusable(): Boolean = true
}
