package Q4

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.imaging.BitmapLoadedImage
import app.imaging.DrawableLoadedImage
import app.imaging.Extras
import app.imaging.LoadedImage
import c5.g_2

/** Helpers on image requests and loaded images (obfuscated name). */
object p_2 {
    /** [image] as a drawable: a bitmap image is wrapped with [resources]. */
    @JvmStatic
    fun b(image: LoadedImage, resources: Resources): Drawable =
        when (image) {
            is DrawableLoadedImage -> image.drawable
            is BitmapLoadedImage -> BitmapDrawable(resources, image.bitmap)
            else -> throw IllegalArgumentException("Unsupported image: $image")
        }

    /** [drawable] as an image: a bitmap drawable becomes a bitmap image. */
    @JvmStatic
    fun c(drawable: Drawable): LoadedImage =
        if (drawable is BitmapDrawable) BitmapLoadedImage(drawable.bitmap) else DrawableLoadedImage(drawable)

    /** [request]'s value for [key], or its default. */
    @JvmStatic
    fun d(request: g_2, key: Extras.Key<*>): Any? =
        if (request.values.containsKey(key.name)) request.values[key.name] else key.default
}
